/*
 * Edit dialog that shows a label and a prefilled text field, and hands the trimmed, non-empty text
 * back to the caller. onCreate inflates the layout at 85% of the visible screen width, binds the
 * views and fills them from the constructor values. accept checks the input and calls the
 * buttonCick callback with the text and the caller's type before dismissing.
 */
package oreo.player.music.org.oreomusicplayer.view.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.view.widget.CustomEditTextView;
import oreo.player.music.org.oreomusicplayer.view.widget.CustomTextView;

public class DialogEditInfo extends Dialog {

    @BindView(R.id.popup_tv_name)
    CustomTextView tvTitle;
    @BindView(R.id.edit_info_edt)
    CustomEditTextView tvContent;

    private buttonCick buttonCick;
    private String title;
    private String content;
    /**
     * Passed back unchanged alongside the text, so the callback can branch on it.
     */
    private int type;

    public DialogEditInfo(@NonNull Context context, String title, String content,int type, buttonCick buttonCick) {
        super(context);
        this.title = title;
        this.content = content;
        this.buttonCick = buttonCick;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Rect displayRectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_edit_song, null);
        // The visible frame excludes system decorations; for example, a 1080-pixel-wide frame
        // gives a minimum width of 918 pixels.
        layout.setMinimumWidth((int) (displayRectangle.width() * 0.85f));
        setContentView(layout);
        // Binding runs after setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    @OnClick(R.id.popup_tv_accept)
    public void accept(){
        // Whitespace-only input trims to empty and is rejected with an error on the field, leaving
        // the dialog open.
        String s = tvContent.getText().toString().trim();
        if(s.isEmpty()){
            tvContent.setError(title + " " + getContext().getString(R.string.title_error));
        }else{
            buttonCick.accept(tvContent.getText().toString().trim(),type);
            dismiss();
        }
    }

    /**
     * Overrides Dialog.cancel, so both the cancel button and the back key, which calls cancel(),
     * only dismiss.
     */
    @Override
    @OnClick(R.id.popup_tv_cancel)
    public void cancel(){
        dismiss();
    }

    /**
     * Implemented by the caller to receive the accepted text and the dialog's type.
     */
    public interface buttonCick{
        void accept(String s, int type);
    }


}
