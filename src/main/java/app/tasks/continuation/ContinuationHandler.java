package app.tasks.continuation;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The task that a continuation produces: it completes with the outcome of the task the
 * continuation returned, which it receives through the three listeners.
 */
public final class ContinuationHandler extends Task<Object>
        implements OnSuccessListener<Object>, OnFailureListener, OnCanceledListener {

    final Continuation continuation;

    public ContinuationHandler(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onSuccess(Object result) {
        setResult(result);
    }

    @Override
    public void onFailure(Exception e) {
        setException(e);
    }

    @Override
    public void onCanceled() {
        cancel();
    }
}
