/*
 * Stand-in for JPush (cn.jpush.android). Why: not served on Maven Central.
 * What it does: the result of a push-service command, as handed to onCommandResult.
 */
package cn.jpush.android.api;

import android.os.Bundle;

public class CmdMessage {

    public int cmd;
    public int errorCode;
    public String msg;
    public Bundle extra;

    public CmdMessage(int cmd, int errorCode, String msg, Bundle extra) {
        this.cmd = cmd;
        this.errorCode = errorCode;
        this.msg = msg;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "', extra=" + extra + "}";
    }
}
