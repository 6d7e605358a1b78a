package com.qd.jggl_app.ui.user.model;

/**
 * The logged-in user (or a user of a list, e.g. village admins). Saved whole as JSON under MMKV
 * "user_info1".
 * <p>
 * Role codes (userType is a comma list of the roles held, currentUserType the one in use):
 * ltdy, sjdz, wlcz, lydw, cm, sczz, cgly, sbcj, zgly.
 */
public class UserInfoBean {
    public static String zgly = "zgly";
    public static String cgly = "cgly";
    public static String sczz = "sczz";
    public static String lydw = "lydw";

    private String id;
    private String username;
    private String name;
    private String avatar;
    private String telephone;
    private String sex;
    private String birthday;
    private String email;
    private String userType;
    private String currentUserType;
    private String addressCode;
    private String addressDetail;
    private String guangxiaArea;
    private String isWorkForJiegan;

    /**
     * Area names for addressCode / guangxiaArea, filled locally by the village admin list.
     */
    private transient String addressCodeStr;

    public boolean isSCZZ() {
        return sczz.equals(currentUserType);
    }

    public boolean isZGLY() {
        return zgly.equals(currentUserType);
    }

    public boolean isLYDW() {
        return lydw.equals(currentUserType);
    }

    /**
     * Whether the profile is complete enough to publish (activities, car applications, planting
     * reports); when it is not, the screens send the user to the profile page.
     * Rule (the server gives no flag): a real name and a telephone number are set, and the user
     * has a location: an address code, or for the jurisdiction roles (zgly/cgly), which register
     * without an address, a jurisdiction area.
     */
    public boolean isInfoPerfect() {
        if (isEmpty(name) || isEmpty(telephone)) {
            return false;
        }
        return !isEmpty(addressCode) || !isEmpty(guangxiaArea);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getCurrentUserType() {
        return currentUserType;
    }

    public void setCurrentUserType(String currentUserType) {
        this.currentUserType = currentUserType;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getGuangxiaArea() {
        return guangxiaArea;
    }

    public void setGuangxiaArea(String guangxiaArea) {
        this.guangxiaArea = guangxiaArea;
    }

    public String getIsWorkForJiegan() {
        return isWorkForJiegan;
    }

    public void setIsWorkForJiegan(String isWorkForJiegan) {
        this.isWorkForJiegan = isWorkForJiegan;
    }

    public String getAddressCodeStr() {
        return addressCodeStr;
    }

    public void setAddressCodeStr(String addressCodeStr) {
        this.addressCodeStr = addressCodeStr;
    }
}
