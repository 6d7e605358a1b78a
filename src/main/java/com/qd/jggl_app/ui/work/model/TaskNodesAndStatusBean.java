/*
 * Pairs a list of flow elements with a list of historic task instances, handing back and storing
 * each list reference as given.
 */
package com.qd.jggl_app.ui.work.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, as it travels inside VideoWaringDetailInfo in fragment arguments; both lists stay
 * null until set.
 */
public class TaskNodesAndStatusBean implements Serializable {

    /**
     * The lists are independent: nothing matches entries across them or checks their sizes, and
     * serializing needs both element classes to be Serializable too.
     */
    private List<ListFlowElementVoBean> listFlowElementVo;
    private List<ListHistoricTaskInstanceVoBean> listHistoricTaskInstanceVo;

    public List<ListFlowElementVoBean> getListFlowElementVo() {
        return listFlowElementVo;
    }

    public void setListFlowElementVo(List<ListFlowElementVoBean> listFlowElementVo) {
        this.listFlowElementVo = listFlowElementVo;
    }

    public List<ListHistoricTaskInstanceVoBean> getListHistoricTaskInstanceVo() {
        return listHistoricTaskInstanceVo;
    }

    public void setListHistoricTaskInstanceVo(List<ListHistoricTaskInstanceVoBean> listHistoricTaskInstanceVo) {
        this.listHistoricTaskInstanceVo = listHistoricTaskInstanceVo;
    }
}
