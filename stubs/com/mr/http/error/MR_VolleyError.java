/*
 * Replacement for the com.mr.http HTTP library's error type, on Volley's.
 */
package com.mr.http.error;

import com.android.volley.VolleyError;

public class MR_VolleyError extends VolleyError {
    public MR_VolleyError(String message) {
        super(message);
    }

    public MR_VolleyError(Throwable cause) {
        super(cause);
    }
}
