// Stand-in for the auth SDK's logger interface.
package com.solvafen.core.utils;

public interface ILogger {
    void d(String tag, String message);

    void v(String tag, String message);

    void i(String tag, String message);

    void w(String tag, String message);

    void e(String tag, String message);

    void e(String tag, String message, Exception exception);

    void httpError(String tag, String path, int code, String msg);

    void refreshError(String tag, String message, int code, String msg);
}
