package com.qd.jggl_app.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * A category node (activity types, car types, year filters, picker options). The server sends
 * code, name, title and children; screens also build local options with the one constructor.
 * In pickers the item is shown by getPickerViewText(): the local picker text when one was given,
 * else the title.
 */
public class CategoryBean implements IPickerViewData {
    private String code;
    private String name;
    private String title;
    private List<CategoryBean> children;

    /**
     * Text shown for this option in a picker, e.g. "全部回答" for an option titled "全部".
     */
    private transient String pickerText;

    /**
     * Marked by the type selectors (single choice in ActiveAddActivity, multi choice in
     * ActiveTypeDialog).
     */
    public transient boolean isSelect = false;

    /**
     * The only constructor (callers pass null as pickerText, so it must not be overloaded).
     *
     * @param code       the code sent to the server, null for "all"
     * @param title      the label shown once chosen
     * @param pickerText the text shown in a picker wheel, null to show the title
     */
    public CategoryBean(String code, String title, String pickerText) {
        this.code = code;
        this.title = title;
        this.pickerText = pickerText;
        this.children = new ArrayList<>();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The title, or the name when the server sent no title.
     */
    public String getTitle() {
        return title != null ? title : name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Never null: a bean parsed without children gets an empty list, kept on the bean so that
     * items added to it stay.
     */
    public List<CategoryBean> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    public void setChildren(List<CategoryBean> children) {
        this.children = children;
    }

    @Override
    public String getPickerViewText() {
        return pickerText != null ? pickerText : getTitle();
    }

    @Override
    public String toString() {
        return getPickerViewText();
    }

    /**
     * Adds this node and all its descendants, depth first, to out.
     */
    public void getAllCate(List<CategoryBean> out) {
        out.add(this);
        if (children != null) {
            for (CategoryBean child : children) {
                child.getAllCate(out);
            }
        }
    }

    /**
     * Codes of every selected node in list, children included, joined by commas ("" if none).
     */
    public static String getSelectCodes(List<CategoryBean> list) {
        List<String> out = new ArrayList<>();
        collectSelected(list, out, true);
        return join(out);
    }

    /**
     * Titles of every selected node in list, children included, joined by commas ("" if none).
     */
    public static String getSelectNames(List<CategoryBean> list) {
        List<String> out = new ArrayList<>();
        collectSelected(list, out, false);
        return join(out);
    }

    private static void collectSelected(List<CategoryBean> list, List<String> out, boolean codes) {
        if (list == null) {
            return;
        }
        for (CategoryBean bean : list) {
            if (bean.isSelect) {
                String value = codes ? bean.getCode() : bean.getTitle();
                if (value != null) {
                    out.add(value);
                }
            }
            collectSelected(bean.children, out, codes);
        }
    }

    private static String join(List<String> values) {
        StringBuilder sb = new StringBuilder();
        for (String v : values) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(v);
        }
        return sb.toString();
    }
}
