/*
 * Holds one settlement record as a plain data bean. Identifiers, names, phone and dates are
 * Strings, the numeric figures are doubles, and sysOrgCode, updateBy and updateTime are typed
 * Object. The accessors only get and set. No field is derived from another, so keeping the numeric
 * fields consistent with each other is up to whoever fills the bean.
 */
package com.qd.jggl_app.model;

public class TransportSettleBean {
    private String chepaiNo;
    /**
     * Every double field defaults to 0.0 when it is never set. A missing figure and a real zero
     * therefore look the same to callers.
     */
    private double clearingPrice;
    private double clearingWeight;
    private String createBy;
    /**
     * Dates and times are kept as Strings with no parsing or format check. Comparing or sorting
     * them works only if the source always uses one layout.
     */
    private String createTime;
    private String dateOfEnter;//进厂日期
    private String economyName;
    private double huayanHuifen;
    private double huayanWater;
    private String id;
    /**
     * Stored as a double even though it is a count, so fractional values are accepted and kept as
     * they arrive.
     */
    private double jiesuanPiece;//件数结算
    private double jinzhong;
    private double kouzaLv;
    private double kouzaZhi;
    private double maozhong;
    private double pizhong;
    private String sellMan;
    private double standardHuifen;
    private double standardPiece;//标准件数
    private double standardWater;
    /**
     * Typed Object, so whatever value the parser produced is kept as is. Callers must check its
     * runtime type before casting, and it may be null.
     */
    private Object sysOrgCode;
    private String telephone;
    private Object updateBy;
    private Object updateTime;

    /**
     * The accessors follow a different order from the fields. Each pair simply reads or writes its
     * own field, with no conversion, rounding or null handling.
     */
    public double getClearingWeight() {
        return clearingWeight;
    }

    public void setClearingWeight(double clearingWeight) {
        this.clearingWeight = clearingWeight;
    }

    public String getSellMan() {
        return sellMan;
    }

    public void setSellMan(String sellMan) {
        this.sellMan = sellMan;
    }

    public double getJinzhong() {
        return jinzhong;
    }

    public void setJinzhong(double jinzhong) {
        this.jinzhong = jinzhong;
    }

    /**
     * Returns the raw Object with no conversion to a date or string. A cast to String fails at
     * runtime if the parser stored another type.
     */
    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public double getKouzaLv() {
        return kouzaLv;
    }

    public void setKouzaLv(double kouzaLv) {
        this.kouzaLv = kouzaLv;
    }

    public String getDateOfEnter() {
        return dateOfEnter;
    }

    public void setDateOfEnter(String dateOfEnter) {
        this.dateOfEnter = dateOfEnter;
    }

    public double getPizhong() {
        return pizhong;
    }

    public void setPizhong(double pizhong) {
        this.pizhong = pizhong;
    }

    public double getMaozhong() {
        return maozhong;
    }

    public void setMaozhong(double maozhong) {
        this.maozhong = maozhong;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public double getStandardPiece() {
        return standardPiece;
    }

    public void setStandardPiece(double standardPiece) {
        this.standardPiece = standardPiece;
    }

    public String getChepaiNo() {
        return chepaiNo;
    }

    public void setChepaiNo(String chepaiNo) {
        this.chepaiNo = chepaiNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public double getStandardHuifen() {
        return standardHuifen;
    }

    public void setStandardHuifen(double standardHuifen) {
        this.standardHuifen = standardHuifen;
    }

    /**
     * Like updateBy and updateTime, this returns an untyped value that callers must inspect before
     * use.
     */
    public Object getSysOrgCode() {
        return sysOrgCode;
    }

    public void setSysOrgCode(Object sysOrgCode) {
        this.sysOrgCode = sysOrgCode;
    }

    public String getEconomyName() {
        return economyName;
    }

    public void setEconomyName(String economyName) {
        this.economyName = economyName;
    }

    public double getClearingPrice() {
        return clearingPrice;
    }

    public void setClearingPrice(double clearingPrice) {
        this.clearingPrice = clearingPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getStandardWater() {
        return standardWater;
    }

    public void setStandardWater(double standardWater) {
        this.standardWater = standardWater;
    }

    public double getHuayanWater() {
        return huayanWater;
    }

    public void setHuayanWater(double huayanWater) {
        this.huayanWater = huayanWater;
    }

    public double getHuayanHuifen() {
        return huayanHuifen;
    }

    public void setHuayanHuifen(double huayanHuifen) {
        this.huayanHuifen = huayanHuifen;
    }

    public double getKouzaZhi() {
        return kouzaZhi;
    }

    public void setKouzaZhi(double kouzaZhi) {
        this.kouzaZhi = kouzaZhi;
    }

    /**
     * Returns the stored double unchanged. Code that shows it as whole pieces has to round or
     * format it itself.
     */
    public double getJiesuanPiece() {
        return jiesuanPiece;
    }

    public void setJiesuanPiece(double jiesuanPiece) {
        this.jiesuanPiece = jiesuanPiece;
    }
}
