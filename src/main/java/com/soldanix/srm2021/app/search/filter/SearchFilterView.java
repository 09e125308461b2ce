/*
 * Marker interface with no methods; the dialog implements it for its presenter.
 */
package com.soldanix.srm2021.app.search.filter;

public interface SearchFilterView {
}
