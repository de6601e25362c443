// Stand-in for the download library's Error (the real library is not available).
package com.downloader;

/** Why a download failed: a non-2xx HTTP answer (server error) or an exception (connection error). */
public class Error {
    private final int responseCode;
    private final String serverErrorMessage;
    private final Exception connectionException;

    /** A server error: the server answered with a non-2xx response code. */
    public Error(int responseCode, String serverErrorMessage) {
        this.responseCode = responseCode;
        this.serverErrorMessage = serverErrorMessage;
        this.connectionException = null;
    }

    /** A connection error: reading from the network or writing the file failed. */
    public Error(Exception connectionException) {
        this.responseCode = 0;
        this.serverErrorMessage = null;
        this.connectionException = connectionException;
    }

    public boolean isServerError() {
        return connectionException == null;
    }

    public boolean isConnectionError() {
        return connectionException != null;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }

    public Exception getConnectionException() {
        return connectionException;
    }
}
