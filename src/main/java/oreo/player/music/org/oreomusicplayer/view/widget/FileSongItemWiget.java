/*
 * A frame layout for one song-file row. It inflates song_file_item, shows a name, and calls a
 * menuClick callback with its context and row position when the option area is tapped. applyData
 * supplies the name, the callback and the position. The tap listener reads these at tap time, so
 * rebinding changes what a later tap reports.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import oreo.player.music.org.oreomusicplayer.R;

public class FileSongItemWiget extends FrameLayout {
    private TextView tvFolderName;
    private RelativeLayout rlOption;

    private menuClick menuClick;
    private int pos;


    public FileSongItemWiget(@NonNull Context context) {
        super(context);
        initView();
    }

    public FileSongItemWiget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FileSongItemWiget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.song_file_item, this);
        tvFolderName = findViewById(R.id.tv_folder_name);
        rlOption = findViewById(R.id.rl_option);
        // menuClick and pos are read when the tap happens, so applyData must have run before the
        // option area is tapped.
        rlOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                menuClick.click(getContext(),pos);
            }
        });
    }

    /**
     * Overwrites the callback and position on every call, so reusing the view for another item
     * needs only another call.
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
