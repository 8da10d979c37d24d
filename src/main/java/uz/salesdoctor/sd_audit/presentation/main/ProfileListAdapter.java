/*
 * Binds a list of profiles to RecyclerView rows and treats the last list element as an "add
 * profile" row rather than a profile. Row type 2 picks the add layout and type 1 the profile
 * layout. Binding fills in name, role and avatar, shows the action icon only on the current
 * profile, and forwards taps to a ProfileListClickListener. loadAdapter swaps in a new list and
 * redraws every row.
 */
package uz.salesdoctor.sd_audit.presentation.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import uz.salesdoctor.sd_audit.R;
import uz.salesdoctor.sd_audit.pojo.Profile;

public class ProfileListAdapter extends RecyclerView.Adapter<ProfileListAdapter.MyHolder> {

    private List<Profile> items;
    private Context context;
    private LayoutInflater inflater;
    private ProfileListClickListener listener;

    public ProfileListAdapter(Context c, List<Profile> list, ProfileListClickListener l) {
        items = list;
        listener = l;
        context = c;

        inflater = LayoutInflater.from(c);
    }

    /**
     * Replaces the list reference and rebinds all rows; later changes to the caller's list show up
     * on the next bind.
     */
    public void loadAdapter(List<Profile> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Type 2 comes only from getItemViewType, for the last position.
        if (viewType == 2) {
            v = inflater.inflate(R.layout.row_profile_list_add, parent, false);
        } else {
            v = inflater.inflate(R.layout.row_profile_list_current, parent, false);
        }
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Every position except the last is a profile row; with 3 items, positions 0 and 1 bind
        // profiles and position 2 is the add row, so the last element's profile data is never
        // shown.
        if (position < items.size() - 1) {
            Profile item = items.get(position);

            holder.tvUserName.setText(item.getName());
            holder.tvServerName.setText(item.getRoleName());
            // Memory and disk caching are both skipped, so each bind fetches the avatar again; the
            // account icon shows while loading and on error.
            Glide.with(context)
                    .load(item.getProfileUrl())
                    .placeholder(R.drawable.ic_account_24dp)
                    .error(R.drawable.ic_account_24dp)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop()
                    .into(holder.tvAvatar);

            if (item.isCurrentProfile()) {
                holder.imgAction.setVisibility(View.VISIBLE);
            } else {
                holder.imgAction.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(view -> {
                // Tapping the current profile does nothing; the position passed is the one
                // captured at bind time.
                if (!item.isCurrentProfile()) {
                    listener.profileSwitchOnClick(position, item);
                }
            });
        } else {
            // The last row is the "add profile" entry
            holder.itemView.setOnClickListener(v -> {
                listener.addProfileOnClick();
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the other callbacks never read items.size() on null.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == items.size() - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        CircleImageView tvAvatar;
        TextView tvUserName, tvServerName;
        ImageView imgAction;
        View itemParent;

        public MyHolder(View itemView) {
            super(itemView);
            tvAvatar = itemView.findViewById(R.id.tvAvatar);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            tvServerName = itemView.findViewById(R.id.tvServerName);
            imgAction = itemView.findViewById(R.id.imgAction);
            itemParent = itemView.findViewById(R.id.itemParent);

        }
    }
}
