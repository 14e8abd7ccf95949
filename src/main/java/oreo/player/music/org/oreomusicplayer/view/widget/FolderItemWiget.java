/*
 * A frame layout for one folder row. It inflates folder_item and shows the name given to
 * applyData. When the option area is tapped, it calls the stored menuClick with the view's context
 * and the stored position.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import oreo.player.music.org.oreomusicplayer.R;

public class FolderItemWiget extends FrameLayout {
    private  TextView tvFolderName;
    private  ImageView imageView;
    private  RelativeLayout rlOption;
    private menuClick menuClick;
    private int pos;


    public FolderItemWiget(@NonNull Context context) {
        super(context);
        initView();
    }

    public FolderItemWiget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FolderItemWiget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.folder_item, this);
        imageView = findViewById(R.id.iv_folder);
        tvFolderName = findViewById(R.id.tv_folder_name);
        rlOption = findViewById(R.id.rl_option);
        // The callback and position are read at tap time, so the values from the latest applyData
        // are the ones reported; applyData must run before the first tap.
        rlOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                menuClick.click(getContext(),pos);
            }
        });
    }

    /**
     * Replaces the callback, position and label on every call, letting one view be rebound to
     * different folders.
     */
    public void applyData(String name, menuClick click, int pos) {
        menuClick = click;
        this.pos = pos;
        tvFolderName.setText(name);
    }

    public interface menuClick {
        void click(Context mContext, int pos);
    }

}
