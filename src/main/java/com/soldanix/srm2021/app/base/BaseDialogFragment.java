package com.soldanix.srm2021.app.base;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.soldanix.srm2021.R;
import com.soldanix.srm2021.utils.RxBus;

public class BaseDialogFragment extends DialogFragment {
  private final f.a.n.a disposables = new f.a.n.a();

  // Must be overridden by subclasses.
  public void releaseViews() {
    throw null;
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
    if (!this.disposables.f()) {
      this.disposables.d();
    }

    RxBus.INSTANCE.get().unregister(this);
    super.onDestroy();
  }

  public void onDestroyView() {
    super.onDestroyView();
    // Runs on every view teardown, so every subclass needs its own releaseViews.
    this.releaseViews();
  }
}
