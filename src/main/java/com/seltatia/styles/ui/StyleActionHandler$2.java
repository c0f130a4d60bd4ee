package com.seltatia.styles.ui;

import com.afollestad.materialdialogs.b_2;
import com.afollestad.materialdialogs.f_2;
import com.seltatia.styles.model.Promo;

/**
 * Dialog callback that opens the promo link; openLink also records the event.
 */
class StyleActionHandler$2 implements f_2.j_2 {
	
	StyleActionHandler$2(StyleActionHandler handler, Promo promo) {
		this.handler = handler;
		this.promo = promo;
	}

	@Override
	public void a(f_2 dialog, b_2 which) {
		handler.openLink(promo);
	}
	
	final StyleActionHandler handler;
	final Promo promo;
}
