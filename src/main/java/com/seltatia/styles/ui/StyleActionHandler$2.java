/*
 * Dialog button callback that keeps a handler and a promo and, when any button is clicked, passes
 * the promo to openLink, which opens its actionUrl and records a success DonateEvent.
 */
package com.seltatia.styles.ui;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.seltatia.styles.model.StylePromo;

class StyleActionHandler$2 implements MaterialDialog.SingleButtonCallback {
	
	StyleActionHandler$2(StyleActionHandler handler, StylePromo promo) {
		this.handler = handler;
		this.promo = promo;
	}

	@Override
	public void onClick(MaterialDialog dialog, DialogAction which) {
		handler.openLink(promo);
	}
	
	final StyleActionHandler handler;
	final StylePromo promo;
}
