/*
 * Dialog button callback that keeps a handler and a promo and, when any button is clicked, passes
 * the promo to trackAction, which records a failure DonateEvent for its id.
 */
package com.seltatia.styles.ui;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.seltatia.styles.model.StylePromo;

class StyleActionHandler$1 implements MaterialDialog.SingleButtonCallback {
	
	StyleActionHandler$1(StyleActionHandler handler, StylePromo promo) {
		this.handler = handler;
		this.promo = promo;
	}

	@Override
	public void onClick(MaterialDialog dialog, DialogAction which) {
		handler.trackAction(promo);
	}
	
	final StyleActionHandler handler;
	final StylePromo promo;
}
