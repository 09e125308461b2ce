package com.soldanix.srm2021.app.base;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.soldanix.srm2021.R;
import com.soldanix.srm2021.utils.RxBus;

import io.reactivex.disposables.CompositeDisposable;

public class BaseDialogFragment extends DialogFragment {
  private final CompositeDisposable disposables = new CompositeDisposable();

  // Does nothing by default; subclasses that keep view references override it to drop them.
  public void releaseViews() {
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered in onCreate and released in onDestroy, so the bus registration covers the whole
    // fragment lifetime, not just its view.
    RxBus.INSTANCE.get().register(this);
    // Style 2 is STYLE_NO_FRAME, paired with the transparent theme.
    setStyle(2, R.style.Theme_TransparentDialog);
  }

  public void onDestroy() {
    if (!this.disposables.isDisposed()) {
      this.disposables.clear();
    }

    RxBus.INSTANCE.get().unregister(this);
    super.onDestroy();
  }

  public void onDestroyView() {
    super.onDestroyView();
    // Runs on every view teardown, so subclasses that keep view references drop them here.
    this.releaseViews();
  }
}
