/*
 * Turns a list of permission name strings into RecyclerView rows, each with a title, a
 * granted-or-rejected label, a description and an icon. onCreateViewHolder inflates one row layout
 * and caches its four child views in a PermissionViewHolder. onBindViewHolder casts that holder
 * and passes it, with the row position, to bindPermission. bindPermission reads the name from
 * permissions, checks whether grantedPermissions holds it, then walks one long if-else chain keyed
 * on exact names to choose the title, a pair of label string resources, the description text and a
 * drawable. A name that matches no branch falls through to a generic row that shows the raw name,
 * no description and the default icon.
 */
package app.detail.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quataza.andriod.R;

import java.util.List;

/**
 * Binds one row per entry of permissions, showing a title, a granted or rejected label, a
 * description and an icon. A row counts as granted when grantedPermissions holds its name.
 * The class extends the raw RecyclerView.Adapter type, so onBindViewHolder receives the base
 * holder type and has to cast it.
 */
public class PermissionListAdapter extends RecyclerView.Adapter
{
	/**
	 * Source of the rows: index i of this list becomes adapter position i, and its size is the
	 * item count. The field is public and not final, so a caller can swap in another list.
	 * RecyclerView only re-reads the count and rebinds rows after one of the adapter's notify
	 * methods is called. A duplicate name gives two rows that bind the same way. A null list fails
	 * in getItemCount, and a null element fails with a NullPointerException at the first
	 * contentEquals call in bindPermission.
	 */
	public List<String> permissions;
	/**
	 * The granted names, in any order and of any length. A row counts as granted only when this
	 * list holds exactly the same string, compared case-sensitively.
	 */
	public List<String> grantedPermissions;

	/**
	 * Used only to reach getResources() for the granted and rejected label strings. Inflation does
	 * not go through it, because onCreateViewHolder takes its inflater from the parent's context.
	 * A null context is not checked and fails on the first bind, when a branch asks it for a
	 * label.
	 */
	public final Context context;

	/**
	 * Caches the four child views of one inflated row so bindPermission can set them without a
	 * findViewById on every bind. RecyclerView reuses one holder for many positions over time, so
	 * each bind must overwrite every view it touches, or the previous row's text, visibility or
	 * icon stays on screen.
	 */
	public static class PermissionViewHolder extends RecyclerView.ViewHolder
	{
		/**
		 * Refers to the same view that the base ViewHolder already keeps under this name. This
		 * field hides the inherited one, but both point to the view passed to the constructor.
		 */
		public final View itemView;
		public final TextView titleView;
		/**
		 * Shows the granted or rejected label. Each branch in bindPermission picks this text from
		 * one pair of string resources.
		 */
		public final TextView protectionView;
		public final ImageView iconView;
		public final TextView descriptionView;

		public PermissionViewHolder(View itemView)
		{
			super(itemView);
			this.itemView = itemView;
			// These lookups assume that layout_permission_list_item contains all four ids. A
			// missing id leaves its field null, and bindPermission would then throw a
			// NullPointerException at its first setText, setVisibility or setImageResource call on
			// that view.
			titleView = itemView.findViewById(R.id.permissionTitle);
			protectionView = itemView.findViewById(R.id.permissionProtection);
			iconView = itemView.findViewById(R.id.permissionIcon);
			descriptionView = itemView.findViewById(R.id.permissionDescription);
		}
	}

	/**
	 * viewType is ignored. This adapter does not override getItemViewType, so every row gets the
	 * same layout and the same holder class.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// Passing parent with attachToRoot set to false lets the inflater build layout params that
		// suit the RecyclerView, while RecyclerView itself adds the view. Attaching here would
		// give the view a parent too early, and RecyclerView then rejects it with an
		// IllegalStateException.
		View view = LayoutInflater.from(parent.getContext())
			.inflate(R.layout.layout_permission_list_item, parent, false);
		// A new holder is created only when RecyclerView has no spare one to reuse. Later rows are
		// bound into recycled holders through onBindViewHolder.
		return new PermissionViewHolder(view);
	}

	/**
	 * Stores the three references as given, without copying the lists and without checking for
	 * null. Later changes a caller makes to either list show up on the next bind of a row.
	 * RecyclerView only rebinds after a notify call, though. Null arguments surface later, in
	 * getItemCount or in bindPermission.
	 */
	public PermissionListAdapter(List<String> permissions, List<String> grantedPermissions, Context context)
	{
		this.permissions = permissions;
		this.grantedPermissions = grantedPermissions;
		this.context = context;
	}

	/**
	 * The row count depends on permissions alone. grantedPermissions may be longer or shorter, or
	 * hold names that are not in permissions, without changing the count. An empty permissions
	 * list gives zero rows, so no bind ever runs.
	 */
	@Override
	public int getItemCount()
	{
		return permissions.size();
	}

	/**
	 * The cast below cannot fail for holders this adapter made, because onCreateViewHolder returns
	 * nothing but PermissionViewHolder instances.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position)
	{
		PermissionListAdapter.PermissionViewHolder holder = (PermissionListAdapter.PermissionViewHolder)holder_;
		// All the binding work sits in bindPermission, so the same code runs whether RecyclerView
		// triggers it or a caller invokes it directly on a holder.
		bindPermission(holder, position);
	}

	/**
	 * Builds a row in three stages. First it resets the description visibility and the icon
	 * choice. Then the exact-name chain sets the title, label and description, and may pick a new
	 * icon. Finally the icon is applied once, after the chain. The fallback branch applies the
	 * icon itself and returns early, so the final setImageResource runs only for recognised names.
	 * A position outside 0 to size - 1 throws IndexOutOfBoundsException from List.get. The label
	 * resources are looked up through context on every bind rather than cached.
	 */
	public void bindPermission(PermissionListAdapter.PermissionViewHolder holder, int position)
	{
		// RecyclerView passes a position from 0 to getItemCount() - 1, which is in range for
		// permissions.
		String permission = permissions.get(position);
		// Example: with permissions ["android.permission.CAMERA", "android.permission.INTERNET"]
		// and grantedPermissions ["android.permission.CAMERA"], row 0 shows the granted camera
		// label and row 1 shows the rejected internet label.
		String grantedPermission = grantedPermissions.contains(permission) ? permission : "";

		// Recycled holders may have had the description hidden by the fallback branch
		holder.descriptionView.setVisibility(View.VISIBLE);

		// Icon used by every branch that does not pick its own
		int icon = R.drawable.ic_permission_unknown;

		// Every branch compares with String.contentEquals against an exact literal. With a String
		// argument this acts like equals: it is case-sensitive and does not trim. The chain is
		// tested top to bottom and the first match wins. All literals in the chain are distinct,
		// so their order changes only how many comparisons a name costs. An unknown name is
		// compared against every literal before it reaches the final else. The order is mostly
		// alphabetical, with a few names out of place and a trailing group of
		// non-android.permission names.
		if(permission.contentEquals("android.permission.READ_EXTERNAL_STORAGE"))
		{
			holder.titleView.setText("Read external storage");

			// grantedPermission is either this same name or "", so the test is true exactly when
			// grantedPermissions contains the name. A branch literal is never empty, so comparing
			// it with "" is always false. For example, with
			// "android.permission.READ_EXTERNAL_STORAGE" in grantedPermissions the row shows
			// permission_desc_dgranted, and without it the row shows permission_desc_drejected.
			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			// The title and description texts are hard-coded literals, while the labels come from
			// string resources. Only the labels therefore follow the device's resource
			// configuration.
			holder.descriptionView.setText("Allows an application to read from external storage.");
			// READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE and MANAGE_EXTERNAL_STORAGE all choose
			// ic_permission_write_settings. The value is only stored in icon here; it reaches the
			// view at the shared setImageResource after the chain.
			icon = R.drawable.ic_permission_write_settings;
		}
		else if(permission.contentEquals("android.permission.WRITE_EXTERNAL_STORAGE"))
		{
			holder.titleView.setText("Write to storage");

			// Same label rule as the read branch. A list that grants only the read permission
			// shows permission_desc_dgranted on the read row and permission_desc_drejected on this
			// row.
			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Allows an application to write to external storage.");
			icon = R.drawable.ic_permission_write_settings;
		}
		else if (permission.contentEquals("android.permission.ACCEPT_HANDOVER"))
		{
			// This branch sets title, label and description but no icon.
			holder.titleView.setText("Accept handover");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			// With no icon assignment, icon keeps the ic_permission_unknown value set before the
			// chain, and that drawable is what the final setImageResource shows for this row.
			holder.descriptionView.setText("Allows a calling app to continue a call which was started in another app.");
		}
		else if (permission.contentEquals("android.permission.ACCESS_BACKGROUND_LOCATION"))
		{
			holder.titleView.setText("Background location");

			// The test is negated and its two outcomes swapped. The mapping is the same as in the
			// other branches: absent from grantedPermissions shows permission_desc_drejected, and
			// present shows permission_desc_dgranted.
			if(!permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));

			holder.descriptionView.setText("Allows an app to access location in the background.");
			// ACCESS_BACKGROUND_LOCATION, ACCESS_COARSE_LOCATION and ACCESS_FINE_LOCATION all use
			// ic_permission_location.
			icon = R.drawable.ic_permission_location;
		}
		else if (permission.contentEquals("android.permission.ACCESS_CHECKIN_PROPERTIES"))
		{
			// The title is the bare constant name instead of a readable phrase, a style many later
			// branches share. The label comes from the permission_desc_ngranted and
			// permission_desc_nrejected pair, not the d pair used just above. No icon is chosen,
			// so the default stays.
			holder.titleView.setText("ACCESS_CHECKIN_PROPERTIES");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows read/write access to the \"properties\" table in the checkin database, to change values that get uploaded.");
		}
		else if (permission.contentEquals("android.permission.ACCESS_COARSE_LOCATION"))
		{
			holder.titleView.setText("Coarse location");

			// Negated test again. Its result matches the plain form: listed gives
			// permission_desc_dgranted, unlisted gives permission_desc_drejected.
			if(!permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));

			holder.descriptionView.setText("Allows an app to access approximate location.");
			icon = R.drawable.ic_permission_location;
		}
		else if (permission.contentEquals("android.permission.ACCESS_FINE_LOCATION"))
		{
			holder.titleView.setText("Fine location");

			// Plain form of the same check used by the two other location branches. Granted and
			// rejected fall out the same way whichever form is written.
			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Allows an app to access precise location.   ");
			icon = R.drawable.ic_permission_location;
		}
		else if (permission.contentEquals("android.permission.ACCESS_LOCATION_EXTRA_COMMANDS"))
		{
			holder.titleView.setText("ACCESS_LOCATION_EXTRA_COMMANDS");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to access extra location provider commands.");
		}
		else if (permission.contentEquals("android.permission.ACCESS_MEDIA_LOCATION"))
		{
			// ACCESS_MEDIA_LOCATION uses the d label pair. Its ic_permission_media icon is shared
			// with CAPTURE_AUDIO_OUTPUT, MODIFY_AUDIO_SETTINGS and RECORD_AUDIO.
			holder.titleView.setText("Media location");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Allows an application to access any geographic locations persisted in the user's shared collection.");
			icon = R.drawable.ic_permission_media;
		}
		else if (permission.contentEquals("android.permission.ACCESS_NETWORK_STATE"))
		{
			// Network state uses the n label pair. For example, an app listing
			// "android.permission.ACCESS_NETWORK_STATE" in both lists gets title "Network state"
			// and the permission_desc_ngranted text.
			holder.titleView.setText("Network state");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows applications to access information about networks.");
			// ic_permission_network is also chosen by CHANGE_NETWORK_STATE and INTERNET, so those
			// three rows show the same drawable.
			icon = R.drawable.ic_permission_network;
		}
		else if (permission.contentEquals("android.permission.ACCESS_NOTIFICATION_POLICY"))
		{
			holder.titleView.setText("Notification policy");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Marker permission for applications that wish to access notification policy.");
			// ic_permission_mms is shared with the RECEIVE_MMS branch further down.
			icon = R.drawable.ic_permission_mms;
		}
		else if (permission.contentEquals("android.permission.ACCESS_WIFI_STATE"))
		{
			holder.titleView.setText("Wi-Fi state");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows applications to access information about Wi-Fi networks.");
			// ACCESS_WIFI_STATE, CHANGE_WIFI_MULTICAST_STATE and CHANGE_WIFI_STATE all pick
			// ic_permission_wifi.
			icon = R.drawable.ic_permission_wifi;
		}
		else if (permission.contentEquals("android.permission.ACCOUNT_MANAGER"))
		{
			holder.titleView.setText("Account manager");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows applications to call into AccountAuthenticators.");
			// ic_permission_account is reused by GET_ACCOUNTS, GET_ACCOUNTS_PRIVILEGED,
			// MANAGE_ACCOUNTS, AUTHENTICATE_ACCOUNTS and the READ_GSERVICES branch near the end.
			icon = R.drawable.ic_permission_account;
		}
		else if (permission.contentEquals("android.permission.ACTIVITY_RECOGNITION"))
		{
			// Uses the d label pair, and its icon, ic_permission_activity, is chosen by no other
			// branch.
			holder.titleView.setText("Activity recognition");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Allows an application to recognize physical activity.");
			icon = R.drawable.ic_permission_activity;
		}
		else if (permission.contentEquals("android.permission.ADD_VOICEMAIL"))
		{
			holder.titleView.setText("Add voicemail");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Allows an application to add voicemails into the system.");
			// Only ADD_VOICEMAIL picks ic_permission_voicemail. The READ_VOICEMAIL and
			// WRITE_VOICEMAIL branches set no icon and keep the default.
			icon = R.drawable.ic_permission_voicemail;
		}
		else if (permission.contentEquals("android.permission.ANSWER_PHONE_CALLS"))
		{
			holder.titleView.setText("Answer phone calls");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Allows the app to answer an incoming phone call.");
			// ic_permission_call is the drawable reused most widely in the chain. Branches for
			// calls, call logs and call services further down all assign it.
			icon = R.drawable.ic_permission_call;
		}
		else if (permission.contentEquals("android.permission.BATTERY_STATS"))
		{
			holder.titleView.setText("Battery stats");

			// This is the first branch to draw its label from the permission_desc_sgranted and
			// permission_desc_srejected pair. Unlike the d and n pairs, the choice of pair is made
			// per branch, not derived from the name.
			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Allows an application to collect battery statistics.");
			// ic_permission_battery is shared with REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.
			icon = R.drawable.ic_permission_battery;
		}
		else if (permission.contentEquals("android.permission.BIND_ACCESSIBILITY_SERVICE"))
		{
			// A long run of BIND_ branches starts here. Most use the constant name as title and
			// the s label pair, and set no icon, so they show ic_permission_unknown. The
			// exceptions assign a call, sms, nfc, notification or service icon.
			holder.titleView.setText("BIND_ACCESSIBILITY_SERVICE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Must be required by an AccessibilityService, to ensure that only the system can bind to it.");
		}
		else if (permission.contentEquals("android.permission.BIND_APPWIDGET"))
		{
			// BIND_APPWIDGET uses the n label pair, unlike most neighbouring BIND_ branches, which
			// use the s pair.
			holder.titleView.setText("BIND_APPWIDGET");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to tell the AppWidget service which application can access AppWidget's data.");
		}
		else if (permission.contentEquals("android.permission.BIND_AUTOFILL_SERVICE"))
		{
			holder.titleView.setText("BIND_AUTOFILL_SERVICE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Must be required by a AutofillService, to ensure that only the system can bind to it.");
		}
		else if (permission.contentEquals("android.permission.BIND_CALL_REDIRECTION_SERVICE"))
		{
			holder.titleView.setText("BIND_CALL_REDIRECTION_SERVICE");

			// Same s-pair check as its neighbours. This branch also sets the call icon below, one
			// of the few BIND_ rows that does.
			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Must be required by a CallRedirectionService, to ensure that only the system can bind to it.");
			icon = R.drawable.ic_permission_call;
		}
		else if (permission.contentEquals("android.permission.BIND_CARRIER_MESSAGING_CLIENT_SERVICE"))
		{
			holder.titleView.setText("BIND_CARRIER_MESSAGING_CLIENT_SERVICE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("A subclass of CarrierMessagingClientService must be protected with this permission.");
			// ic_permission_sms is shared with READ_SMS, RECEIVE_SMS and SEND_SMS.
			icon = R.drawable.ic_permission_sms;
		}
		else if (permission.contentEquals("android.permission.BIND_CARRIER_SERVICES"))
		{
			holder.titleView.setText("BIND_CARRIER_SERVICES");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("The system process that is allowed to bind to services in carrier apps will have this permission.");
		}
		else if (permission.contentEquals("android.permission.BIND_CONDITION_PROVIDER_SERVICE"))
		{
			holder.titleView.setText("BIND_CONDITION_PROVIDER_SERVICE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Must be required by a ConditionProviderService, to ensure that only the system can bind to it.");
		}
		else if (permission.contentEquals("android.permission.BIND_CONTROLS"))
		{
			// BIND_CONTROLS takes the n label pair, and no icon is set, so the default drawable
			// stays.
			holder.titleView.setText("BIND_CONTROLS");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows SystemUI to request third party controls.");
		}
		else if (permission.contentEquals("android.permission.BIND_DEVICE_ADMIN"))
		{
			holder.titleView.setText("BIND_DEVICE_ADMIN");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Must be required by device administration receiver, to ensure that only the system can interact with it.");
		}
		else if (permission.contentEquals("android.permission.BIND_DREAM_SERVICE"))
		{
			holder.titleView.setText("BIND_DREAM_SERVICE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Must be required by an DreamService, to ensure that only the system can bind to it.");
		}
		else if (permission.contentEquals("android.permission.BIND_INCALL_SERVICE"))
		{
			holder.titleView.setText("BIND_INCALL_SERVICE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Must be required by a InCallService, to ensure that only the system can bind to it.");
			// Another BIND_ row that overrides the default icon with ic_permission_call.
			icon = R.drawable.ic_permission_call;
		}
		else if (permission.contentEquals("android.permission.BIND_INPUT_METHOD"))
		{
			holder.titleView.setText("BIND_INPUT_METHOD");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Must be required by an InputMethodService, to ensure that only the system can bind to it.");
		}
		else if (permission.contentEquals("android.permission.BIND_MIDI_DEVICE_SERVICE"))
		{
			holder.titleView.setText("BIND_MIDI_DEVICE_SERVICE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Must be required by an MidiDeviceService, to ensure that only the system can bind to it.");
		}
		else if (permission.contentEquals("android.permission.BIND_NFC_SERVICE"))
		{
			holder.titleView.setText("BIND_NFC_SERVICE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Must be required by a HostApduService or OffHostApduService to ensure that only the system can bind to it.");
			// ic_permission_nfc is also chosen by NFC, NFC_PREFERRED_PAYMENT_INFO and
			// NFC_TRANSACTION_EVENT.
			icon = R.drawable.ic_permission_nfc;
		}
		else if (permission.contentEquals("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"))
		{
			// Unlike most BIND_ rows, this one has a readable title and its own
			// ic_permission_notification icon, while keeping the s label pair.
			holder.titleView.setText("Bind notification listener service");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Must be required by an NotificationListenerService, to ensure that only the system can bind to it.");
			icon = R.drawable.ic_permission_notification;
		}
		else if (permission.contentEquals("android.permission.BIND_PRINT_SERVICE"))
		{
			holder.titleView.setText("BIND_PRINT_SERVICE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Must be required by a PrintService, to ensure that only the system can bind to it.");
		}
		else if (permission.contentEquals("android.permission.BIND_QUICK_ACCESS_WALLET_SERVICE"))
		{
			holder.titleView.setText("BIND_QUICK_ACCESS_WALLET_SERVICE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Must be required by a QuickAccessWalletService to ensure that only the system can bind to it.");
		}
		else if (permission.contentEquals("android.permission.BIND_QUICK_SETTINGS_TILE"))
		{
			// BIND_QUICK_SETTINGS_TILE uses the n label pair within the BIND_ run. Given a list
			// that grants it, the row shows permission_desc_ngranted.
			holder.titleView.setText("BIND_QUICK_SETTINGS_TILE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to bind to third party quick settings tiles.");
		}
		else if (permission.contentEquals("android.permission.BIND_REMOTEVIEWS"))
		{
			holder.titleView.setText("BIND_REMOTEVIEWS");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Must be required by a RemoteViewsService, to ensure that only the system can bind to it.");
		}
		else if (permission.contentEquals("android.permission.BIND_SCREENING_SERVICE"))
		{
			holder.titleView.setText("BIND_SCREENING_SERVICE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Must be required by a CallScreeningService, to ensure that only the system can bind to it.");
		}
		else if (permission.contentEquals("android.permission.BIND_TELECOM_CONNECTION_SERVICE"))
		{
			holder.titleView.setText("BIND_TELECOM_CONNECTION_SERVICE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Must be required by a ConnectionService, to ensure that only the system can bind to it.");
		}
		else if (permission.contentEquals("android.permission.BIND_TEXT_SERVICE"))
		{
			holder.titleView.setText("BIND_TEXT_SERVICE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Must be required by a TextService (e.g. SpellCheckerService) to ensure that only the system can bind to it.");
		}
		else if (permission.contentEquals("android.permission.BIND_TV_INPUT"))
		{
			holder.titleView.setText("BIND_TV_INPUT");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Must be required by a TvInputService to ensure that only the system can bind to it.");
		}
		else if (permission.contentEquals("android.permission.BIND_VISUAL_VOICEMAIL_SERVICE"))
		{
			holder.titleView.setText("BIND_VISUAL_VOICEMAIL_SERVICE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Must be required by a link VisualVoicemailService to ensure that only the system can bind to it.");
		}
		else if (permission.contentEquals("android.permission.BIND_VOICE_INTERACTION"))
		{
			holder.titleView.setText("BIND_VOICE_INTERACTION");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Must be required by a VoiceInteractionService, to ensure that only the system can bind to it.");
		}
		else if (permission.contentEquals("android.permission.BIND_VPN_SERVICE"))
		{
			holder.titleView.setText("BIND_VPN_SERVICE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Must be required by a VpnService, to ensure that only the system can bind to it.");
		}
		else if (permission.contentEquals("android.permission.BIND_VR_LISTENER_SERVICE"))
		{
			holder.titleView.setText("BIND_VR_LISTENER_SERVICE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Must be required by an VrListenerService, to ensure that only the system can bind to it.");
		}
		else if (permission.contentEquals("android.permission.BIND_WALLPAPER"))
		{
			// Bind wallpaper pairs the s labels with ic_permission_service. The SET_WALLPAPER
			// branch uses ic_permission_wallpaper instead, so the two wallpaper rows show
			// different drawables.
			holder.titleView.setText("Bind wallpaper");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Must be required by a WallpaperService, to ensure that only the system can bind to it.");
			icon = R.drawable.ic_permission_service;
		}
		else if (permission.contentEquals("android.permission.BLUETOOTH"))
		{
			// BLUETOOTH, BLUETOOTH_ADMIN and BLUETOOTH_PRIVILEGED all use the n label pair and
			// ic_permission_bluetooth.
			holder.titleView.setText("Bluetooth");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows applications to connect to paired bluetooth devices.");
			icon = R.drawable.ic_permission_bluetooth;
		}
		else if (permission.contentEquals("android.permission.BLUETOOTH_ADMIN"))
		{
			holder.titleView.setText("Bluetooth admin");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows applications to discover and pair bluetooth devices.");
			icon = R.drawable.ic_permission_bluetooth;
		}
		else if (permission.contentEquals("android.permission.BLUETOOTH_PRIVILEGED"))
		{
			holder.titleView.setText("Bluetooth privileged");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows applications to pair bluetooth devices without user interaction, and to allow or disallow phonebook access or message access.");
			icon = R.drawable.ic_permission_bluetooth;
		}
		else if (permission.contentEquals("android.permission.BODY_SENSORS"))
		{
			// BODY_SENSORS uses the d label pair and sets no icon, so it shows
			// ic_permission_unknown.
			holder.titleView.setText("Body sensors");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Allows an application to access data from sensors that the user uses to measure what is happening inside their body, such as heart rate.");
		}
		else if (permission.contentEquals("android.permission.BROADCAST_PACKAGE_REMOVED"))
		{
			// The BROADCAST_ branches all take the n label pair and set no icon. Only
			// BROADCAST_STICKY gets a readable title.
			holder.titleView.setText("BROADCAST_PACKAGE_REMOVED");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to broadcast a notification that an application package has been removed.");
		}
		else if (permission.contentEquals("android.permission.BROADCAST_SMS"))
		{
			holder.titleView.setText("BROADCAST_SMS");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to broadcast an SMS receipt notification.");
		}
		else if (permission.contentEquals("android.permission.BROADCAST_STICKY"))
		{
			// Readable title, n pair, default icon.
			holder.titleView.setText("Sticky broadcasts");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to broadcast sticky intents.");
		}
		else if (permission.contentEquals("android.permission.BROADCAST_WAP_PUSH"))
		{
			holder.titleView.setText("BROADCAST_WAP_PUSH");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to broadcast a WAP PUSH receipt notification.");
		}
		else if (permission.contentEquals("android.permission.CALL_COMPANION_APP"))
		{
			holder.titleView.setText("CALL_COMPANION_APP");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an app which implements the InCallService API to be eligible to be enabled as a calling companion app.");
		}
		else if (permission.contentEquals("android.permission.CALL_PHONE"))
		{
			// Trace: permissions ["android.permission.CALL_PHONE"] with an empty
			// grantedPermissions makes grantedPermission "". The test below is then false, so the
			// row shows "Phone calls", permission_desc_drejected, this description and
			// ic_permission_call.
			holder.titleView.setText("Phone calls");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Allows an application to initiate a phone call without going through the Dialer user interface for the user to confirm the call.");
			icon = R.drawable.ic_permission_call;
		}
		else if (permission.contentEquals("android.permission.CALL_PRIVILEGED"))
		{
			// CALL_PRIVILEGED uses the n label pair while CALL_PHONE above uses the d pair. Both
			// set ic_permission_call.
			holder.titleView.setText("Privileged calls");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to call any phone number, including emergency numbers, without going through the Dialer user interface for the user to confirm the call being placed.");
			icon = R.drawable.ic_permission_call;
		}
		else if (permission.contentEquals("android.permission.CAMERA"))
		{
			// If the camera name is in both lists, contentEquals is true and
			// permission_desc_dgranted shows, with ic_permission_camera applied after the chain.
			holder.titleView.setText("Camera");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Required to be able to access the camera device.");
			icon = R.drawable.ic_permission_camera;
		}
		else if (permission.contentEquals("android.permission.CAPTURE_AUDIO_OUTPUT"))
		{
			holder.titleView.setText("Capture audio output");

			// The n label pair is used here even though the icon matches the d-pair RECORD_AUDIO
			// row.
			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to capture audio output.");
			icon = R.drawable.ic_permission_media;
		}
		else if (permission.contentEquals("android.permission.CHANGE_COMPONENT_ENABLED_STATE"))
		{
			holder.titleView.setText("CHANGE_COMPONENT_ENABLED_STATE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to change whether an application component (other than its own) is enabled or not.");
		}
		else if (permission.contentEquals("android.permission.CHANGE_CONFIGURATION"))
		{
			// The s label pair combined with ic_permission_configuration, which no other branch
			// uses.
			holder.titleView.setText("Change configuration");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Allows an application to modify the current configuration, such as locale.");
			icon = R.drawable.ic_permission_configuration;
		}
		else if (permission.contentEquals("android.permission.GET_TASKS"))
		{
			// GET_TASKS sits between CHANGE_ branches. Since every literal is distinct, its
			// position has no effect on which branch a name reaches.
			holder.titleView.setText("Get tasks");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to get list of tasks.");
			icon = R.drawable.ic_permission_task;
		}
		else if (permission.contentEquals("android.permission.CHANGE_NETWORK_STATE"))
		{
			holder.titleView.setText("Change network state");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows applications to change network connectivity state.");
			icon = R.drawable.ic_permission_network;
		}
		else if (permission.contentEquals("android.permission.CHANGE_WIFI_MULTICAST_STATE"))
		{
			// CHANGE_WIFI_MULTICAST_STATE and CHANGE_WIFI_STATE both use the n label pair and the
			// wifi icon.
			holder.titleView.setText("Change Wi-Fi multicast state");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows applications to enter Wi-Fi Multicast mode.");
			icon = R.drawable.ic_permission_wifi;
		}
		else if (permission.contentEquals("android.permission.CHANGE_WIFI_STATE"))
		{
			holder.titleView.setText("Change Wi-Fi state");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows applications to change Wi-Fi connectivity state.");
			icon = R.drawable.ic_permission_wifi;
		}
		else if (permission.contentEquals("android.permission.CLEAR_APP_CACHE"))
		{
			// CLEAR_APP_CACHE and DELETE_CACHE_FILES use the s label pair and keep the default
			// icon.
			holder.titleView.setText("CLEAR_APP_CACHE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Allows an application to clear the caches of all installed applications on the device.");
		}
		else if (permission.contentEquals("android.permission.CONTROL_LOCATION_UPDATES"))
		{
			holder.titleView.setText("CONTROL_LOCATION_UPDATES");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows enabling/disabling location update notifications from the radio.");
		}
		else if (permission.contentEquals("android.permission.DELETE_CACHE_FILES"))
		{
			holder.titleView.setText("DELETE_CACHE_FILES");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Old permission for deleting an app's cache files, no longer used, but signals for us to quietly ignore calls instead of throwing an exception.");
		}
		else if (permission.contentEquals("android.permission.DELETE_PACKAGES"))
		{
			// ic_permission_package is shared with INSTALL_PACKAGES, QUERY_ALL_PACKAGES,
			// REQUEST_DELETE_PACKAGES and REQUEST_INSTALL_PACKAGES.
			holder.titleView.setText("DELETE_PACKAGES");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to delete packages.");
			icon = R.drawable.ic_permission_package;
		}
		else if (permission.contentEquals("android.permission.DIAGNOSTIC"))
		{
			holder.titleView.setText("DIAGNOSTIC");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows applications to RW to diagnostic resources.");
		}
		else if (permission.contentEquals("android.permission.DISABLE_KEYGUARD"))
		{
			// ic_permission_keyguard is also chosen by WAKE_LOCK and WRITE_SECURE_SETTINGS.
			holder.titleView.setText("Disable keyguard");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows applications to disable the keyguard if it is not secure.");
			icon = R.drawable.ic_permission_keyguard;
		}
		else if (permission.contentEquals("android.permission.DUMP"))
		{
			holder.titleView.setText("DUMP");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to retrieve state dump information from system services.");
		}
		else if (permission.contentEquals("android.permission.EXPAND_STATUS_BAR"))
		{
			holder.titleView.setText("EXPAND_STATUS_BAR");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to expand or collapse the status bar.");
		}
		else if (permission.contentEquals("android.permission.FACTORY_TEST"))
		{
			holder.titleView.setText("FACTORY_TEST");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Run as a manufacturer test application, running as the root user.");
		}
		else if (permission.contentEquals("android.permission.FOREGROUND_SERVICE"))
		{
			// ic_permission_overlay is shared with STATUS_BAR, SYSTEM_ALERT_WINDOW and the
			// install-referrer service branch near the end.
			holder.titleView.setText("Foreground service");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows a regular application to use Service.startForeground.");
			icon = R.drawable.ic_permission_overlay;
		}
		else if (permission.contentEquals("android.permission.GET_ACCOUNTS"))
		{
			// GET_ACCOUNTS and GET_ACCOUNTS_PRIVILEGED set the same description text and icon.
			// They differ only in title and in the label pair: d here, s in the privileged branch.
			holder.titleView.setText("Get accounts");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Allows access to the list of accounts in the Accounts Service.");
			icon = R.drawable.ic_permission_account;
		}
		else if (permission.contentEquals("android.permission.GET_ACCOUNTS_PRIVILEGED"))
		{
			holder.titleView.setText("Get privileged accounts");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Allows access to the list of accounts in the Accounts Service.");
			icon = R.drawable.ic_permission_account;
		}
		else if (permission.contentEquals("android.permission.GET_PACKAGE_SIZE"))
		{
			// ic_permission_storage is a separate drawable from ic_permission_storage_24px, which
			// PACKAGE_USAGE_STATS uses.
			holder.titleView.setText("Get package size");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to find out the space used by any package.");
			icon = R.drawable.ic_permission_storage;
		}
		else if (permission.contentEquals("android.permission.GLOBAL_SEARCH"))
		{
			holder.titleView.setText("GLOBAL_SEARCH");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("This permission can be used on content providers to allow the global search system to access their data");
		}
		else if (permission.contentEquals("android.permission.INSTALL_LOCATION_PROVIDER"))
		{
			holder.titleView.setText("INSTALL_LOCATION_PROVIDER");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to install a location provider into the Location Manager.");
		}
		else if (permission.contentEquals("android.permission.INSTALL_PACKAGES"))
		{
			holder.titleView.setText("Install packages");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to install packages.");
			icon = R.drawable.ic_permission_package;
		}
		else if (permission.contentEquals("android.permission.INSTALL_SHORTCUT"))
		{
			// Same title and icon as the launcher INSTALL_SHORTCUT branch near the end. A list
			// holding both names shows two "Install shortcut" rows with slightly different
			// descriptions.
			holder.titleView.setText("Install shortcut");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to install a shortcut in Launcher.");
			icon = R.drawable.ic_permission_shortcut;
		}
		else if (permission.contentEquals("android.permission.INSTANT_APP_FOREGROUND_SERVICE"))
		{
			holder.titleView.setText("INSTANT_APP_FOREGROUND_SERVICE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Allows an instant app to create foreground services.");
		}
		else if (permission.contentEquals("android.permission.INTERACT_ACROSS_PROFILES"))
		{
			holder.titleView.setText("Interact across profiles");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows interaction across profiles in the same profile group.");
			icon = R.drawable.ic_permission_profile;
		}
		else if (permission.contentEquals("android.permission.INTERNET"))
		{
			// Trace: with "android.permission.INTERNET" at position 0 and also in
			// grantedPermissions, the row binds to "Internet", permission_desc_ngranted, this
			// description and ic_permission_network.
			holder.titleView.setText("Internet");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows applications to open network sockets.");
			icon = R.drawable.ic_permission_network;
		}
		else if (permission.contentEquals("android.permission.KILL_BACKGROUND_PROCESSES"))
		{
			// ic_permission_kill_process appears only in this branch.
			holder.titleView.setText("Kill background process");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to kill any background process.");
			icon = R.drawable.ic_permission_kill_process;
		}
		else if (permission.contentEquals("android.permission.LOADER_USAGE_STATS"))
		{
			holder.titleView.setText("LOADER_USAGE_STATS");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Allows a data loader to read a package's access logs.");
		}
		else if (permission.contentEquals("android.permission.LOCATION_HARDWARE"))
		{
			holder.titleView.setText("LOCATION_HARDWARE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to use location features in hardware, such as the geofencing api.");
		}
		else if (permission.contentEquals("android.permission.MANAGE_DOCUMENTS"))
		{
			// ic_permission_documents_24px appears only here.
			holder.titleView.setText("Manage documents");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to manage access to documents, usually as part of a document picker.");
			icon = R.drawable.ic_permission_documents_24px;
		}
		else if (permission.contentEquals("android.permission.MANAGE_EXTERNAL_STORAGE"))
		{
			// MANAGE_EXTERNAL_STORAGE uses the s label pair but shares its icon with the d-pair
			// read and write storage rows at the top of the chain.
			holder.titleView.setText("Manage external storage");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Allows an application a broad access to external storage in scoped storage.");
			icon = R.drawable.ic_permission_write_settings;
		}
		else if (permission.contentEquals("android.permission.MANAGE_OWN_CALLS"))
		{
			holder.titleView.setText("Manage own calls");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows a calling application which manages it own calls through the self-managed ConnectionService APIs.");
			icon = R.drawable.ic_permission_call;
		}
		else if (permission.contentEquals("android.permission.MASTER_CLEAR"))
		{
			holder.titleView.setText("MASTER_CLEAR");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Not for use by third-party applications.");
		}
		else if (permission.contentEquals("android.permission.MEDIA_CONTENT_CONTROL"))
		{
			holder.titleView.setText("MEDIA_CONTENT_CONTROL");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to know what content is playing and control its playback.");
		}
		else if (permission.contentEquals("android.permission.MODIFY_AUDIO_SETTINGS"))
		{
			holder.titleView.setText("Modify audio settings");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to modify global audio settings.");
			icon = R.drawable.ic_permission_media;
		}
		else if (permission.contentEquals("android.permission.MODIFY_PHONE_STATE"))
		{
			holder.titleView.setText("Modify phone state");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows modification of the telephony state - power on, mmi, etc.");
			// ic_permission_phone is shared with READ_PHONE_STATE.
			icon = R.drawable.ic_permission_phone;
		}
		else if (permission.contentEquals("android.permission.MOUNT_FORMAT_FILESYSTEMS"))
		{
			holder.titleView.setText("MOUNT_FORMAT_FILESYSTEMS");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows formatting file systems for removable storage.");
		}
		else if (permission.contentEquals("android.permission.MOUNT_UNMOUNT_FILESYSTEMS"))
		{
			holder.titleView.setText("MOUNT_UNMOUNT_FILESYSTEMS");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows mounting and unmounting file systems for removable storage.");
		}
		else if (permission.contentEquals("android.permission.NFC"))
		{
			// NFC and the two NFC_ branches after it all use the n label pair with
			// ic_permission_nfc.
			holder.titleView.setText("NFC");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows applications to perform I/O operations over NFC.");
			icon = R.drawable.ic_permission_nfc;
		}
		else if (permission.contentEquals("android.permission.NFC_PREFERRED_PAYMENT_INFO"))
		{
			holder.titleView.setText("NFC_PREFERRED_PAYMENT_INFO");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows applications to receive NFC preferred payment service information.");
			icon = R.drawable.ic_permission_nfc;
		}
		else if (permission.contentEquals("android.permission.NFC_TRANSACTION_EVENT"))
		{
			holder.titleView.setText("NFC_TRANSACTION_EVENT");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows applications to receive NFC transaction events.");
			icon = R.drawable.ic_permission_nfc;
		}
		else if (permission.contentEquals("android.permission.PACKAGE_USAGE_STATS"))
		{
			// The title differs from the wording of the constant name. The label comes from the s
			// pair.
			holder.titleView.setText("Collect app's memory usage");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Allows an application to collect component usage statistics");
			icon = R.drawable.ic_permission_storage_24px;
		}
		else if (permission.contentEquals("android.permission.QUERY_ALL_PACKAGES"))
		{
			holder.titleView.setText("Query all packages");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows query of any normal app on the device, regardless of manifest declarations.");
			icon = R.drawable.ic_permission_package;
		}
		else if (permission.contentEquals("android.permission.READ_CALENDAR"))
		{
			// READ_CALENDAR and WRITE_CALENDAR both use the d label pair and
			// ic_permission_calendar.
			holder.titleView.setText("Calendar");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Allows an application to read the user's calendar data.");
			icon = R.drawable.ic_permission_calendar;
		}
		else if (permission.contentEquals("android.permission.READ_CALL_LOG"))
		{
			holder.titleView.setText("Call log");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Allows an application to read the user's call log.");
			icon = R.drawable.ic_permission_call;
		}
		else if (permission.contentEquals("android.permission.READ_CONTACTS"))
		{
			// ic_permission_contacts is shared by READ_CONTACTS, READ_PHONE_NUMBERS and
			// WRITE_CONTACTS.
			holder.titleView.setText("Contacts");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Allows an application to read the user's contacts data.");
			icon = R.drawable.ic_permission_contacts;
		}
		else if (permission.contentEquals("android.permission.READ_LOGS"))
		{
			holder.titleView.setText("Read logs");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to read the low-level system log files.");
			icon = R.drawable.ic_permission_call;
		}
		else if (permission.contentEquals("android.permission.READ_PHONE_NUMBERS"))
		{
			holder.titleView.setText("Read phone number");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Allows read access to the device's phone number(s).");
			icon = R.drawable.ic_permission_contacts;
		}
		else if (permission.contentEquals("android.permission.READ_PHONE_STATE"))
		{
			holder.titleView.setText("Read phone state");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Allows read only access to phone state, including the current cellular network information, the status of any ongoing calls, and a list of any PhoneAccounts registered on the device.");
			icon = R.drawable.ic_permission_phone;
		}
		else if (permission.contentEquals("android.permission.READ_PRECISE_PHONE_STATE"))
		{
			holder.titleView.setText("READ_PRECISE_PHONE_STATE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows read only access to precise phone state.");
		}
		else if (permission.contentEquals("android.permission.READ_SMS"))
		{
			// The short title "SMS" stands for the read permission. RECEIVE_SMS and SEND_SMS have
			// their own titles and branches.
			holder.titleView.setText("SMS");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Allows an application to read SMS messages.");
			icon = R.drawable.ic_permission_sms;
		}
		else if (permission.contentEquals("android.permission.READ_SYNC_SETTINGS"))
		{
			// READ_SYNC_SETTINGS, READ_SYNC_STATS and WRITE_SYNC_SETTINGS all pick
			// ic_permission_sync with the n label pair.
			holder.titleView.setText("Read sync settings");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows applications to read the sync settings.");
			icon = R.drawable.ic_permission_sync;
		}
		else if (permission.contentEquals("android.permission.READ_SYNC_STATS"))
		{
			holder.titleView.setText("Read sync statistics");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows applications to read the sync stats.");
			icon = R.drawable.ic_permission_sync;
		}
		else if (permission.contentEquals("android.permission.READ_VOICEMAIL"))
		{
			// READ_VOICEMAIL uses the s label pair and sets no icon.
			holder.titleView.setText("Read voicemail");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Allows an application to read voicemails in the system.");
		}
		else if (permission.contentEquals("android.permission.REBOOT"))
		{
			holder.titleView.setText("Reboot");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Required to be able to reboot the device.");
			// ic_permission_restart appears only in this branch.
			icon = R.drawable.ic_permission_restart;
		}
		else if (permission.contentEquals("android.permission.RECEIVE_BOOT_COMPLETED"))
		{
			holder.titleView.setText("Boot completed receiver");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to receive the event after the system finishes booting.");
			// ic_permission_boot_completed is used only here.
			icon = R.drawable.ic_permission_boot_completed;
		}
		else if (permission.contentEquals("android.permission.RECEIVE_MMS"))
		{
			holder.titleView.setText("Receive MMS");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Allows an application to monitor incoming MMS messages.");
			icon = R.drawable.ic_permission_mms;
		}
		else if (permission.contentEquals("android.permission.RECEIVE_SMS"))
		{
			holder.titleView.setText("Receive SMS");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Allows an application to receive SMS messages.");
			icon = R.drawable.ic_permission_sms;
		}
		else if (permission.contentEquals("android.permission.RECEIVE_WAP_PUSH"))
		{
			// The d label pair with the constant name as title and the default icon.
			holder.titleView.setText("RECEIVE_WAP_PUSH");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Allows an application to receive WAP push messages.");
		}
		else if (permission.contentEquals("android.permission.RECORD_AUDIO"))
		{
			holder.titleView.setText("Record audio");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Allows an application to record audio.");
			icon = R.drawable.ic_permission_media;
		}
		else if (permission.contentEquals("android.permission.REORDER_TASKS"))
		{
			holder.titleView.setText("Reorder tasks");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to change the Z-order of tasks.");
			// ic_permission_reorder_24px appears only here.
			icon = R.drawable.ic_permission_reorder_24px;
		}
		else if (permission.contentEquals("android.permission.REQUEST_COMPANION_RUN_IN_BACKGROUND"))
		{
			holder.titleView.setText("REQUEST_COMPANION_RUN_IN_BACKGROUND");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows a companion app to run in the background.");
		}
		else if (permission.contentEquals("android.permission.REQUEST_COMPANION_USE_DATA_IN_BACKGROUND"))
		{
			holder.titleView.setText("REQUEST_COMPANION_USE_DATA_IN_BACKGROUND");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows a companion app to use data in the background.");
		}
		else if (permission.contentEquals("android.permission.REQUEST_DELETE_PACKAGES"))
		{
			holder.titleView.setText("Request delete packages");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to request deleting packages.");
			icon = R.drawable.ic_permission_package;
		}
		else if (permission.contentEquals("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"))
		{
			holder.titleView.setText("Ignore battery optimizations");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Permission an application must hold in order to use IGNORE_BATTERY_OPTIMIZATIONS setting in system.");
			icon = R.drawable.ic_permission_battery;
		}
		else if (permission.contentEquals("android.permission.REQUEST_INSTALL_PACKAGES"))
		{
			// REQUEST_INSTALL_PACKAGES uses the s label pair, while REQUEST_DELETE_PACKAGES uses
			// the n pair. Both set ic_permission_package.
			holder.titleView.setText("Request install packages");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Allows an application to request installing packages.");
			icon = R.drawable.ic_permission_package;
		}
		else if (permission.contentEquals("android.permission.REQUEST_PASSWORD_COMPLEXITY"))
		{
			holder.titleView.setText("Request password complexity change");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to request the screen lock complexity and prompt users to update the screen lock to a certain complexity level.");
			// ic_permission_password appears only here.
			icon = R.drawable.ic_permission_password;
		}
		else if (permission.contentEquals("android.permission.SEND_RESPOND_VIA_MESSAGE"))
		{
			holder.titleView.setText("SEND_RESPOND_VIA_MESSAGE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application (Phone) to send a request to other applications to handle the respond-via-message action during incoming calls.");
		}
		else if (permission.contentEquals("android.permission.SEND_SMS"))
		{
			holder.titleView.setText("Send SMS");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Allows an application to send SMS messages.");
			icon = R.drawable.ic_permission_sms;
		}
		else if (permission.contentEquals("android.permission.SET_ALARM"))
		{
			holder.titleView.setText("Set alarm");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to broadcast an Intent to set an alarm for the user.");
			// ic_permission_alarm is used only by SET_ALARM.
			icon = R.drawable.ic_permission_alarm;
		}
		else if (permission.contentEquals("android.permission.SET_ALWAYS_FINISH"))
		{
			holder.titleView.setText("SET_ALWAYS_FINISH");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to control whether activities are immediately finished when put in the background.");
		}
		else if (permission.contentEquals("android.permission.SET_ANIMATION_SCALE"))
		{
			// The SET_ branches from here to SET_TIME_ZONE show the constant name, use the n label
			// pair and keep the default icon.
			holder.titleView.setText("SET_ANIMATION_SCALE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Modify the global animation scaling factor.");
		}
		else if (permission.contentEquals("android.permission.SET_DEBUG_APP"))
		{
			holder.titleView.setText("SET_DEBUG_APP");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Configure an application for debugging.");
		}
		else if (permission.contentEquals("android.permission.SET_PROCESS_LIMIT"))
		{
			holder.titleView.setText("SET_PROCESS_LIMIT");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to set the maximum number of (not needed) application processes that can be running.");
		}
		else if (permission.contentEquals("android.permission.SET_TIME"))
		{
			holder.titleView.setText("SET_TIME");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows applications to set the system time directly.");
		}
		else if (permission.contentEquals("android.permission.SET_TIME_ZONE"))
		{
			holder.titleView.setText("SET_TIME_ZONE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows applications to set the system time zone directly.");
		}
		else if (permission.contentEquals("android.permission.SET_WALLPAPER"))
		{
			holder.titleView.setText("Set wallpaper");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows applications to set the wallpaper.");
			// SET_WALLPAPER differs from BIND_WALLPAPER in title, label pair and icon.
			icon = R.drawable.ic_permission_wallpaper;
		}
		else if (permission.contentEquals("android.permission.SET_WALLPAPER_HINTS"))
		{
			holder.titleView.setText("SET_WALLPAPER_HINTS");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows applications to set the wallpaper hints.");
		}
		else if (permission.contentEquals("android.permission.SIGNAL_PERSISTENT_PROCESSES"))
		{
			holder.titleView.setText("SIGNAL_PERSISTENT_PROCESSES");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allow an application to request that a signal be sent to all persistent processes.");
		}
		else if (permission.contentEquals("android.permission.SMS_FINANCIAL_TRANSACTIONS"))
		{
			holder.titleView.setText("SMS_FINANCIAL_TRANSACTIONS");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows financial apps to read filtered sms messages.");
		}
		else if (permission.contentEquals("android.permission.START_VIEW_PERMISSION_USAGE"))
		{
			// START_VIEW_PERMISSION_USAGE uses the s label pair and keeps the default icon.
			holder.titleView.setText("START_VIEW_PERMISSION_USAGE");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Allows the holder to start the permission usage screen for an app.");
		}
		else if (permission.contentEquals("android.permission.STATUS_BAR"))
		{
			holder.titleView.setText("Status bar");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to open, close, or disable the status bar and its icons.");
			icon = R.drawable.ic_permission_overlay;
		}
		else if (permission.contentEquals("android.permission.SYSTEM_ALERT_WINDOW"))
		{
			// SYSTEM_ALERT_WINDOW uses the s label pair with the shared overlay icon.
			holder.titleView.setText("System overlays");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Allows an app to create windows, shown on top of all other apps.");
			icon = R.drawable.ic_permission_overlay;
		}
		else if (permission.contentEquals("android.permission.PROCESS_OUTGOING_CALLS"))
		{
			// PROCESS_OUTGOING_CALLS sits after SYSTEM_ALERT_WINDOW, out of alphabetical order,
			// which does not change matching. It uses the d label pair and the call icon.
			holder.titleView.setText("Process outgoing calls");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Allows an application to see the number being dialed during an outgoing call.");
			icon = R.drawable.ic_permission_call;
		}
		else if (permission.contentEquals("android.permission.TRANSMIT_IR"))
		{
			holder.titleView.setText("TRANSMIT_IR");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows using the device's IR transmitter, if available.");
		}
		else if (permission.contentEquals("android.permission.UPDATE_DEVICE_STATS"))
		{
			holder.titleView.setText("UPDATE_DEVICE_STATS");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to update device statistics.");
		}
		else if (permission.contentEquals("android.permission.USE_BIOMETRIC"))
		{
			holder.titleView.setText("Biometric");

			// Negated test on the n pair. Listed gives permission_desc_ngranted, unlisted gives
			// permission_desc_nrejected.
			if(!permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));

			holder.descriptionView.setText("Allows an app to use device supported biometric modalities.");
			icon = R.drawable.ic_permission_fingerprint;
		}
		else if (permission.contentEquals("android.permission.USE_FINGERPRINT"))
		{
			// USE_FINGERPRINT sets the same description text and fingerprint icon as
			// USE_BIOMETRIC, with its own title.
			holder.titleView.setText("Fingerprint");

			if(!permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));

			holder.descriptionView.setText("Allows an app to use device supported biometric modalities.");
			icon = R.drawable.ic_permission_fingerprint;
		}
		else if (permission.contentEquals("android.permission.USE_FULL_SCREEN_INTENT"))
		{
			holder.titleView.setText("Use full screen intents");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Required for apps targeting Android Q that want to use notification full screen intents.");
			// ic_permission_fullscreen_24px appears only here.
			icon = R.drawable.ic_permission_fullscreen_24px;
		}
		else if (permission.contentEquals("android.permission.USE_SIP"))
		{
			// USE_SIP uses the d label pair and sets no icon.
			holder.titleView.setText("Use SIP");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Allows an application to use SIP service.");
		}
		else if (permission.contentEquals("android.permission.VIBRATE"))
		{
			holder.titleView.setText("Vibrate");

			// The braces around the else body make no difference. The label is
			// permission_desc_ngranted when listed and permission_desc_nrejected otherwise.
			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
			{
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));
			}

			holder.descriptionView.setText("Allows access to the vibrator.");
			icon = R.drawable.ic_permission_vibrate;
		}
		else if (permission.contentEquals("android.permission.WAKE_LOCK"))
		{
			// WAKE_LOCK shares ic_permission_keyguard with DISABLE_KEYGUARD and
			// WRITE_SECURE_SETTINGS.
			holder.titleView.setText("Wake lock");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows using PowerManager WakeLocks to keep processor from sleeping or screen from dimming.");
			icon = R.drawable.ic_permission_keyguard;
		}
		else if (permission.contentEquals("android.permission.WRITE_APN_SETTINGS"))
		{
			holder.titleView.setText("WRITE_APN_SETTINGS");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows applications to write the apn settings and read sensitive fields of an existing apn settings like user and password.");
		}
		else if (permission.contentEquals("android.permission.WRITE_CALENDAR"))
		{
			// Mirrors READ_CALENDAR: d label pair and calendar icon.
			holder.titleView.setText("Write calendar");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Allows an application to write the user's calendar data.");
			icon = R.drawable.ic_permission_calendar;
		}
		else if (permission.contentEquals("android.permission.WRITE_CALL_LOG"))
		{
			holder.titleView.setText("Write call log");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Allows an application to write (but not read) the user's call log data.");
			icon = R.drawable.ic_permission_call;
		}
		else if (permission.contentEquals("android.permission.WRITE_CONTACTS"))
		{
			holder.titleView.setText("Write contacts");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_dgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_drejected));

			holder.descriptionView.setText("Allows an application to write the user's contacts data.");
			icon = R.drawable.ic_permission_contacts;
		}
		else if (permission.contentEquals("android.permission.WRITE_GSERVICES"))
		{
			// The constant name is the title, with the n label pair and the default icon.
			holder.titleView.setText("WRITE_GSERVICES");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to modify the Google service map.");
		}
		else if (permission.contentEquals("android.permission.WRITE_SECURE_SETTINGS"))
		{
			holder.titleView.setText("Write secure settings");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to read or write the secure system settings.");
			icon = R.drawable.ic_permission_keyguard;
		}
		else if (permission.contentEquals("android.permission.WRITE_SETTINGS"))
		{
			holder.titleView.setText("Write settings");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows an application to read or write the system settings.");
			// ic_app_settings_24px is the only drawable in the chain outside the ic_permission_
			// family.
			icon = R.drawable.ic_app_settings_24px;
		}
		else if (permission.contentEquals("android.permission.WRITE_SYNC_SETTINGS"))
		{
			holder.titleView.setText("Write sync settings");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows applications to write the sync settings.");
			icon = R.drawable.ic_permission_sync;
		}
		else if (permission.contentEquals("android.permission.WRITE_VOICEMAIL"))
		{
			// WRITE_VOICEMAIL uses the s label pair and keeps the default icon.
			holder.titleView.setText("WRITE_VOICEMAIL");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_sgranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_srejected));

			holder.descriptionView.setText("Allows an application to modify and remove existing voicemails in the system.");
		}
		else if (permission.contentEquals("com.google.android.c2dm.permission.RECEIVE"))
		{
			// From here on, several branches match names outside the android.permission prefix,
			// still by exact comparison. ic_permission_cloud_messaging is shared with the
			// C2D_MESSAGE branch below.
			holder.titleView.setText("Push notifications");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows app to receive push notification from a server");
			icon = R.drawable.ic_permission_cloud_messaging;
		}
		else if (permission.contentEquals("com.google.android.finsky.permission.BIND_GET_INSTALL_REFERRER_SERVICE"))
		{
			// The install-referrer service name gets the overlay icon and the n label pair.
			holder.titleView.setText("Receive referrals");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows app to receive referrals from another users.");
			icon = R.drawable.ic_permission_overlay;
		}
		else if (permission.contentEquals("com.android.vending.BILLING"))
		{
			// ic_permission_billing is used only for the vending BILLING name.
			holder.titleView.setText("In-app billing");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows app to sell content inside itself.");
			icon = R.drawable.ic_permission_billing;
		}
		else if (permission.contentEquals("in.amazon.mShop.android.shopping.permission.C2D_MESSAGE"))
		{
			// This literal carries one specific package prefix. A C2D_MESSAGE name from any other
			// package matches nothing and goes to the fallback, which shows it verbatim.
			holder.titleView.setText("Unique push notifications receiver");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows app to register unique receiver for push notifications");
			icon = R.drawable.ic_permission_cloud_messaging;
		}
		else if (permission.contentEquals("com.android.launcher.permission.INSTALL_SHORTCUT"))
		{
			// Matches the launcher-prefixed name, separate from
			// android.permission.INSTALL_SHORTCUT above, with the same title and icon.
			holder.titleView.setText("Install shortcut");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows app to install a shortcut in Launcher.");
			icon = R.drawable.ic_permission_shortcut;
		}
		else if (permission.contentEquals("android.permission.USE_CREDENTIALS"))
		{
			// USE_CREDENTIALS, MANAGE_ACCOUNTS and AUTHENTICATE_ACCOUNTS use the
			// permission_desc_ugranted and permission_desc_urejected pair, the same one the
			// fallback uses.
			holder.titleView.setText("Use credentials");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ugranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_urejected));

			holder.descriptionView.setText("Allows app to request authentications tokens.");
			icon = R.drawable.ic_permission_credentials;
		}
		else if (permission.contentEquals("android.permission.MANAGE_ACCOUNTS"))
		{
			// Same u label pair as USE_CREDENTIALS, with the shared account icon.
			holder.titleView.setText("Manage accounts");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ugranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_urejected));

			holder.descriptionView.setText("Allows app to add or remove accounts.");
			icon = R.drawable.ic_permission_account;
		}
		else if (permission.contentEquals("android.permission.AUTHENTICATE_ACCOUNTS"))
		{
			// u label pair and account icon, like the two branches before it.
			holder.titleView.setText("Create accounts and set passwords");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ugranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_urejected));

			holder.descriptionView.setText("Allows the app to use the account authenticator capabilities of the AccountManager, including creating accounts and getting and setting their passwords.");
			icon = R.drawable.ic_permission_account;
		}
		else if (permission.contentEquals("com.google.android.providers.gsf.permission.READ_GSERVICES"))
		{
			// READ_GSERVICES returns to the n label pair but keeps the account icon.
			holder.titleView.setText("Read google services");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows app to read data from the Google Services");
			icon = R.drawable.ic_permission_account;
		}
		else if (permission.contentEquals("android.permission.FLASHLIGHT"))
		{
			// ic_permission_flashlight is used only here.
			holder.titleView.setText("Flashlight");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows app to use flashlight");
			icon = R.drawable.ic_permission_flashlight;
		}
		else if (permission.contentEquals("android.permission.TEST"))
		{
			holder.titleView.setText("title");

			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ngranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_nrejected));

			holder.descriptionView.setText("Allows");
		}
		else
		{
			// Any name not matched above is shown verbatim as the title. For example,
			// "custom.permission.X" present in grantedPermissions gives that title with
			// permission_desc_ugranted.
			holder.titleView.setText(permission);

			// An empty name also ends up here. grantedPermission is then "" whether or not the
			// list contains it, so this test is true and the ugranted label shows.
			if(permission.contentEquals(grantedPermission))
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_ugranted));
			else
				holder.protectionView.setText(context.getResources().getString(R.string.permission_desc_urejected));

			// GONE removes the description from layout rather than leaving blank space, so the row
			// keeps only the title, label and icon.
			holder.descriptionView.setVisibility(View.GONE);
			// This branch must set the icon itself because the return below skips the shared
			// setImageResource. Without this line, a recycled row would keep the previous row's
			// drawable.
			holder.iconView.setImageResource(icon);
			return;
		}
		// Runs for every recognised name, after its branch has settled icon. Branches that
		// assigned nothing show ic_permission_unknown.
		holder.iconView.setImageResource(icon);
	}
}
