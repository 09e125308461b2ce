/*
 * Callbacks the presenter makes on the main scheduler: hide progress, then details or an error.
 */
package com.soldanix.srm2021.app.features.details;

import com.soldanix.srm2021.data.model.details.ItemDetails;

public interface DetailsView {
    void hideProgress();

    void showError(String message);

    void showNetworkError();

    void showDetails(ItemDetails details);
}
