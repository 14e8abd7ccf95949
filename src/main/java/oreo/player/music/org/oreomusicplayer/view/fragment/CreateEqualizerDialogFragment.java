/*
 * Dialog for naming and saving an equalizer preset passed in through its arguments. getInstance
 * stores the entity under "data", initParameterFromBundle restores it, and the dialog closes if
 * none arrived. The positive button reads skip while the name field is empty and create otherwise.
 * An empty name just closes the dialog. A non-empty name is set on the entity and passed to the
 * presenter, which calls finishSaveEqualizer to show a toast and close.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.data.model.entity.EqualizerEntity;
import oreo.player.music.org.oreomusicplayer.presenter.CreateEqualizerPresenter;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;

public class CreateEqualizerDialogFragment  extends BaseDialogFragment<CreateEqualizerPresenter>
        implements CreateEqualizerPresenter.View {

    @BindView(R.id.btnPositive)
    TextView btnPositive;
    @BindView(R.id.btnNegative)
    TextView btnNegative;
    @BindView(R.id.editText)
    EditText editText;
    /**
     * Preset to save, taken from the "data" argument.
     */
    private EqualizerEntity equalizerEntity;

    @Override
    protected CreateEqualizerPresenter setupPresenter(Context context) {
        return new CreateEqualizerPresenter(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.create_equalizer_dialog;
    }

    public static CreateEqualizerDialogFragment getInstance(EqualizerEntity equalizerEntity) {
        CreateEqualizerDialogFragment fragment = new CreateEqualizerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data",equalizerEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ThemeUseCase.setTheme(getActivity(),getView());
        // Without an entity there is nothing to save, so the dialog closes.
        if(equalizerEntity == null){
            dismiss();
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                // The label is recomputed on each change; typing "a" switches it to create, and
                // deleting that letter switches it back to skip.
                btnPositive.setText(TextUtils.isEmpty(input) ? getString(R.string.skip) : getString(R.string.create));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initParameterFromBundle() {
        Bundle b = getArguments();
        if(b != null){
            equalizerEntity = b.getParcelable("data");
        }
    }

    @OnClick(R.id.btnNegative)
    public void negativeBtnClicked(){
        dismiss();
    }

    @OnClick(R.id.btnPositive)
    public void positiveBtnClicked(){
        String presetName = editText.getText().toString();
        // An empty name matches the skip label: close without saving.
        if(TextUtils.isEmpty(presetName)){
            dismiss();
        }else {
            // The name is written into the entity before the entity goes to createEqualizer.
            equalizerEntity.setPresetName(presetName);
            (getPresenter()).createEqualizer(equalizerEntity);
        }
    }

    @Override
    public void finishSaveEqualizer(){
        Toast.makeText(getActivity(), getString(R.string.eq_created),Toast.LENGTH_SHORT).show();
        dismiss();
    }

}
