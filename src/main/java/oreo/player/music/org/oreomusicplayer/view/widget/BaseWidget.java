/*
 * Base for widgets paired with a presenter. Each constructor runs initView, which inflates the
 * subclass's layout, asks the subclass for a presenter, attaches this widget to it as its view,
 * and then binds annotated fields. The loading hooks do nothing here, and context() gives the
 * presenter this view's context.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import oreo.player.music.org.oreomusicplayer.presenter.BasePresenter;

public abstract class BaseWidget<T extends BasePresenter> extends FrameLayout implements BasePresenter.View {

    private T presenter;

    public T getPresenter() {
        return presenter;
    }

    /**
     * A null presenter is stored as is, and no view is attached to it.
     */
    private void setPresenter(T presenter) {
        this.presenter = presenter;
        if (this.presenter != null) {
            this.presenter.setView(this);
        }
    }

    public BaseWidget(@NonNull Context context) {
        super(context);
        initView();
    }

    public BaseWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected abstract int getLayoutResource();

    protected abstract T setupPresenter(Context context);

    /**
     * This runs inside the superclass constructor, before subclass field initializers, so
     * getLayoutResource and setupPresenter must not rely on subclass fields. setupPresenter also
     * runs before ButterKnife.bind, so bound fields are still unset while the presenter is built.
     */
    protected void initView() {
        inflate(getContext(), getLayoutResource(), this);
        setPresenter(setupPresenter(getContext()));
        ButterKnife.bind(this);
    }

    @Override
    public void showDialogLoading(String content) {
    }

    @Override
    public void hideDialogLoading() {
    }

    @Override
    public Context context() {
        return getContext();
    }
}
