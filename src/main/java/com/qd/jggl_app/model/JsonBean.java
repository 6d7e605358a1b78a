package com.qd.jggl_app.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of assets/province.json: a province, a city or a county, each with a name, an area
 * code and (for provinces and cities) the list of its children under "cityList".
 */
public class JsonBean implements IPickerViewData {
    private String name;
    private String code;
    private List<JsonBean> cityList;

    /**
     * The text a picker wheel shows for this node.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    @Override
    public String toString() {
        return getPickerViewText();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Never null; a county (no children) gives an empty list.
     */
    public List<JsonBean> getCityList() {
        if (cityList == null) {
            cityList = new ArrayList<>();
        }
        return cityList;
    }

    public void setCityList(List<JsonBean> cityList) {
        this.cityList = cityList;
    }
}
