package app.ui.gesture;

import com.alexvasilkov.gestures.views.GestureImageView;

import p3.d_2;

public class ImageMatrixListener implements p3.a_2.d_2 {

    public final GestureImageView imageView;

    public ImageMatrixListener(GestureImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void a(d_2 oldState, d_2 newState) {
        imageView.q_3.set(newState.a);
        imageView.setImageMatrix(imageView.q_3);
    }

    @Override
    public void b(d_2 onNewState) {
        imageView.q_3.set(onNewState.a);
        imageView.setImageMatrix(imageView.q_3);
    }
}
