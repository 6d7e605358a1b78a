package com.qd.jggl_app.ui.work.model.gas;

import com.qd.jggl_app.ui.work.model.ListFlowElementVoBean;
import java.io.Serializable;
import java.util.List;

/**
 * The handling process of a gas warning: its workflow nodes and the steps already done.
 */
public class GasDealWithProcessInfo implements Serializable {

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

    /**
     * A done step; the same shape as the shared ListHistoricTaskInstanceVoBean.
     */
    public static class ListHistoricTaskInstanceVoBean extends com.qd.jggl_app.ui.work.model.ListHistoricTaskInstanceVoBean {

    }
}
