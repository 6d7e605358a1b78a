/*
 * Abstract base for server configurations; subclasses implement every IServerUrl method.
 */
package com.qd.jggl_app.net;

public abstract class BaseServer implements IServerUrl {
}
