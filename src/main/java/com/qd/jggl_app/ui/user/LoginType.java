/*
 * Four login modes, declared as bare constants without fields or methods.
 */
package com.qd.jggl_app.ui.user;

enum LoginType {

    wx,

    code,

    person,

    codeBindWx
}
