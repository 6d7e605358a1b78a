package com.qd.jggl_app.ui.work.model;

import java.util.List;

/**
 * Unlike most models here it is not Serializable, so it cannot be passed as a Serializable extra;
 * both lists stay null until set.
 */
public class TaskNodesAndStatusBean {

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
