/*
 * Holds the profile fields sent in an edit request. Every field is a plain getter and setter pair
 * with no checks, so formats and value ranges are up to the caller. The sex field is a boxed
 * Integer, so a request that never sets it carries null instead of 0.
 */
package com.qd.jggl_app.ui.user.model;

/**
 * Body of the profile edit request (USER_EDIT, sent as Gson JSON). Fields left unset stay null.
 */
public class EditUserInfoBean {
    private String username;
    private String idCardNumber;
    private String email;
    private String detailAddress;
    /**
     * yyyy-MM-dd
     */
    private String birthday;
    /**
     * Province, city and area are stored apart from areaCode, and nothing here checks that they
     * agree.
     */
    private String province;
    private String city;
    private String area;
    private String areaCode;
    private String avatar;
    private String idCardFront;
    private String idCardBack;
    /**
     * 1 = male, 2 = female.
     */
    private Integer sex;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * The value is stored as given; nothing here checks that it follows the yyyy-MM-dd form.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public void setIdCardFront(String idCardFront) {
        this.idCardFront = idCardFront;
    }

    public String getIdCardBack() {
        return idCardBack;
    }

    public void setIdCardBack(String idCardBack) {
        this.idCardBack = idCardBack;
    }

    /**
     * Returns null when sex was never set, so unboxing the result to an int would throw a
     * NullPointerException.
     */
    public Integer getSex() {
        return sex;
    }

    /**
     * Any Integer is accepted, including null to leave sex out; values other than 1 and 2 are not
     * rejected here.
     */
    public void setSex(Integer sex) {
        this.sex = sex;
    }
}
