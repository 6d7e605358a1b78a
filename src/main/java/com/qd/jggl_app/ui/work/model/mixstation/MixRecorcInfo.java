package com.qd.jggl_app.ui.work.model.mixstation;

import java.io.Serializable;
import java.util.List;

/**
 * The handling process of a mix warning: its workflow nodes, each with its task instance once done.
 */
public class MixRecorcInfo implements Serializable {

    private List<ListFlowElementVoBean> listFlowElementVo;

    public List<ListFlowElementVoBean> getListFlowElementVo() {
        return listFlowElementVo;
    }

    public void setListFlowElementVo(List<ListFlowElementVoBean> listFlowElementVo) {
        this.listFlowElementVo = listFlowElementVo;
    }

    /**
     * A node; the same shape as the shared ListFlowElementVoBean.
     */
    public static class ListFlowElementVoBean extends com.qd.jggl_app.ui.work.model.ListFlowElementVoBean {

    }
}
