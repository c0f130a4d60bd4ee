/*
 * Internal callback from a button item to the selector when that item is chosen.
 */
package com.seltatia.crop2.aspect;

interface OnItemSelectedListener {
    void onItemSelected(AspectRatioButtonItem selectedItem);
}
