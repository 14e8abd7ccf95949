/*
 * Contact list row. initView inflates contact_item_widget and caches the avatar background, avatar
 * text and name views. applyData fills them from a ContractEntity: a bg_contract drawable tinted
 * with the contact's color, initials taken from the name, and the name itself.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContractEntity;

public class ContactItemWidget extends FrameLayout {

    private View avatarBackground;
    private TextView avatarName;
    private TextView contactName;

    public ContactItemWidget(@NonNull Context context) {
        super(context);
        initView();
    }

    public ContactItemWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ContactItemWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.contact_item_widget, this);

        avatarBackground = findViewById(R.id.avatarBackground);

        avatarName = findViewById(R.id.avatarTitle);

        contactName = findViewById(R.id.contractName);
    }

    public void applyData(ContractEntity contractEntity) {

        // The drawable is tinted with the contact's color through AndroidUtils.setColorOfDrawable
        // before it becomes the avatar background.
        Drawable drawable = getResources().getDrawable(R.drawable.bg_contract);
        AndroidUtils.setColorOfDrawable(drawable, contractEntity.getColor());
        avatarBackground.setBackground(drawable);
        String name = contractEntity.getName();
        // Initials are the first letters of the first and last words: "Ann Lee Smith" gives "AS",
        // "Ann" gives "A", and an empty name none.
        String[] splitResult = name.trim().split("\\s+");
        // The trim keeps leading spaces from producing an empty first word, so "  Ann Lee" still
        // splits into Ann and Lee.
        String avatar = "";
        if (splitResult.length >= 2) {
            avatar += splitResult[0].charAt(0) + "" + splitResult[splitResult.length - 1].charAt(0);
        } else if (!splitResult[0].isEmpty()) {
            // Reached with one word only; an all-blank name leaves splitResult[0] empty, and the
            // check above skips it.
            avatar += splitResult[0].charAt(0);
        }
        avatarName.setText(avatar);

        // The label shows the name as given, untrimmed.
        contactName.setText(name);
    }
}
