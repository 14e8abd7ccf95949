/*
 * Contact row that also shows the contact's ringtone. applyData tints a bg_contract avatar with
 * the contact color, writes the initials and the contact name, shows the ringtone name and wires
 * the change button. Tapping that button publishes the whole ContactSetRingtoneEntity on RxBus
 * channel 15; whatever subscribes there handles it.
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
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContactSetRingtoneEntity;

public class ContactRingtoneAssignItemWidget extends FrameLayout {

    private View avatarBackground;
    private TextView avatarName;
    private TextView contactName;
    private TextView ringtoneName;
    private View btnChange;

    public ContactRingtoneAssignItemWidget(@NonNull Context context) {
        super(context);
        initView();
    }

    public ContactRingtoneAssignItemWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ContactRingtoneAssignItemWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.contact_ringtone_assign_item_widget, this);
        avatarBackground = findViewById(R.id.avatarBackground);
        avatarName = findViewById(R.id.avatarTitle);
        contactName = findViewById(R.id.contractName);
        ringtoneName = findViewById(R.id.ringtoneName);
        btnChange = findViewById(R.id.btnChangeRingtone);
    }

    /**
     * The parameter is final because the click listener below captures it. Each call replaces the
     * listener, so the button always sends the entity from the latest call.
     */
    public void applyData(final ContactSetRingtoneEntity contractEntity) {

        Drawable drawable = getResources().getDrawable(R.drawable.bg_contract);
        AndroidUtils.setColorOfDrawable(drawable, contractEntity.getContactColor());
        avatarBackground.setBackground(drawable);
        String name = contractEntity.getContactName();
        // The initials are the first letters of the first and last words after trimming. "Mia
        // Ross" gives "MR", "Mia" gives "M", and an all-space name gives none, because its only
        // split part is empty.
        String[] splitResult = name.trim().split("\\s+");
        String avatar = "";
        if (splitResult.length >= 2) {
            avatar += splitResult[0].charAt(0) + "" + splitResult[splitResult.length - 1].charAt(0);
        } else if (!splitResult[0].isEmpty()) {
            avatar += splitResult[0].charAt(0);
        }
        avatarName.setText(avatar);

        contactName.setText(name);

        ringtoneName.setText(contractEntity.getRingtoneName());

        btnChange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishes the entity captured by the most recent applyData call.
                RxBus.publish(15, contractEntity);
            }
        });
    }
}
