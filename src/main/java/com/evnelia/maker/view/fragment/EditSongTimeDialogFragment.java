/*
 * Edits one time value. getInstance stores the target view id, title and starting seconds in the
 * arguments, initParameterFromBundle reads them back, and onActivityCreated fills in the title and
 * text field and wires the buttons. Confirm hands the view id and the raw text to the presenter,
 * which calls finishEditTime to close the dialog; cancel only dismisses it.
 */
package com.evnelia.maker.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import com.evnelia.maker.presenter.EditSongTimePresenter;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;
import oreo.player.music.org.oreomusicplayer.view.fragment.BaseDialogFragment;

/**
 * Dialog where a start or end time is typed in seconds. The time is sent on the bus with the id
 * of the view it is for; input that is not a number leaves the dialog open.
 */
public class EditSongTimeDialogFragment extends BaseDialogFragment<EditSongTimePresenter>
        implements EditSongTimePresenter.View {

    private int viewId;
    private String title;
    private int time;

    /**
     * The values travel in the arguments bundle rather than in fields, so they are still there
     * when the system re-creates the fragment.
     */
    public static EditSongTimeDialogFragment getInstance(int viewId, String title, int time) {
        EditSongTimeDialogFragment fragment = new EditSongTimeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("viewId", viewId);
        bundle.putString("title", title);
        bundle.putInt("time", time);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_edit_song_time;
    }

    @Override
    protected void initParameterFromBundle() {
        Bundle b = getArguments();
        // Without arguments the fields keep their defaults: view id 0, no title and time 0.
        if (b != null) {
            viewId = b.getInt("viewId");
            title = b.getString("title");
            time = b.getInt("time");
        }
    }

    @Override
    protected EditSongTimePresenter setupPresenter(Context context) {
        return new EditSongTimePresenter(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ThemeUseCase.setTheme(getActivity(), getView());
        ((TextView) getView().findViewById(R.id.title)).setText(title);
        EditText editText = getView().findViewById(R.id.editText);
        // Prefilled with the current time in whole seconds.
        editText.setText(String.valueOf(time));
        getView().findViewById(R.id.btnNegative).setOnClickListener(v -> dismiss());
        getView().findViewById(R.id.btnPositive).setOnClickListener(
                v -> getPresenter().chooseTime(viewId, editText.getText().toString()));
    }

    @Override
    public void finishEditTime() {
        dismiss();
    }
}
