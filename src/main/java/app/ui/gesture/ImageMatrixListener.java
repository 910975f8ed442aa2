/*
 * Mirrors the gesture controller's state onto a GestureImageView. On every state change or reset,
 * the state's transform is copied into one Matrix reused by both callbacks and then set as the
 * view's image matrix, so the drawn image follows pan and zoom.
 */
package app.ui.gesture;

import android.graphics.Matrix;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.State;
import com.alexvasilkov.gestures.views.GestureImageView;

public class ImageMatrixListener implements GestureController.OnStateChangeListener {

    public final GestureImageView imageView;
    private final Matrix matrix = new Matrix();

    public ImageMatrixListener(GestureImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onStateReset(State oldState, State newState) {
        newState.get(matrix);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public void onStateChanged(State newState) {
        newState.get(matrix);
        imageView.setImageMatrix(matrix);
    }
}
