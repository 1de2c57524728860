/*
 * Provides an activity in this package whose behavior comes entirely from the SDK's
 * BocPayEntryActivity.
 */
package com.dorrobex.bocaaspay;

import com.ixmeto.sdk.BocPayEntryActivity;

public class BocResultActivity extends BocPayEntryActivity{

}
