package com.seltatia.styles.ui;

import com.afollestad.materialdialogs.b_2;
import com.afollestad.materialdialogs.f_2;
import com.seltatia.styles.model.Promo;

/**
 * Dialog callback that only records the promo event; it ignores both dialog arguments.
 */
class StyleActionHandler$1 implements f_2.j_2 {
	
	StyleActionHandler$1(StyleActionHandler handler, Promo promo) {
		this.handler = handler;
		this.promo = promo;
	}

	@Override
	public void a(f_2 dialog, b_2 which) {
		handler.trackAction(promo);
	}
	
	final StyleActionHandler handler;
	final Promo promo;
}
