/*
 * Binds download tasks, single files or groups, to list rows and drives each task through its
 * download library by type and state. The row's main button reads the state: it stops, starts or
 * resumes a task, or opens the finished file. A long press opens a two-button dialog, and either
 * button removes and cancels the task. The list and a map from each task key to its row position
 * must stay in step. `setProgress` and `updateState` look rows up through that map, and
 * `updateState` rebuilds it whenever a task with state 7 is dropped.
 */
package com.app.xyrjk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBinding;

import com.app.gallery.R;
import com.app.xyrjk.base.BaseAdapter;
import com.app.xyrjk.databinding.ItemDownBinding;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsBuilderTarget;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.core.download.target.FtpDirNormalTarget;
import com.arialyy.aria.core.download.target.FtpNormalTarget;
import com.arialyy.aria.core.download.target.GroupNormalTarget;
import com.arialyy.aria.core.download.target.HttpNormalTarget;
import com.arialyy.aria.util.CommonUtil;
import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import theme.ThemeColors;

import util.CardStyler;
import util.Constants;
import util.MimeTypes;

public class DownAdapter extends BaseAdapter<AbsEntity> {
    /**
     * Maps each task key to its row index. It is built in the constructor and rebuilt only when
     * `updateState` drops a task; if two tasks share a key, the later index wins.
     */
    private final Map<String, Integer> mPositions;


    /**
     * A negative byte count gets a fixed label instead of a formatted size; zero and up go through
     * the library formatter.
     */
    private String covertCurrentSize(long currentSize) {
        if (currentSize < 0) return stringDecrypt("", 21);
        return CommonUtil.formatFileSize(currentSize);
    }
    /**
     * The URL keys single downloads and the group hash keys groups. Any other entity type gets an
     * empty key, so such entities all share one slot in `mPositions`.
     */
    private String getKey(AbsEntity entity) {
        if (entity instanceof DownloadEntity) {
            return ((DownloadEntity) entity).getUrl();
        } else if (entity instanceof DownloadGroupEntity) {
            return ((DownloadGroupEntity) entity).getGroupHash();
        }
        return "";
    }
    /**
     * Fills one row from the entity: button label by state, progress percentage, icon, name,
     * completion time and size text. It also wires the row's click and long-press handlers, so
     * every rebind attaches fresh listeners bound to the current entity.
     */
    @SuppressLint({"","NotifyDataSetChanged", "ResourceAsColor"})
    private void handleProgress(ViewBinding binding, AbsEntity entity) {
        ItemDownBinding s = ((ItemDownBinding) binding);
        int state = entity.getState();
        String buttonText = "";
        // The bar is made visible first, and only state 1 hides it again, so a reused row never
        // keeps a hidden bar from an earlier finished task.
        s.progressBar.setVisibility(View.VISIBLE);
        switch (state) {
            case 3:
                buttonText = stringDecrypt("", 21);
                break;
            case -1:
            case 0:
                buttonText = stringDecrypt("", 21);
                break;
            case 2:
                buttonText = stringDecrypt("", 21);
                break;
            case 4:
            case 5:
            case 6:
                buttonText = stringDecrypt("", 21);
                break;
            // State 1 is handled as finished: the bar is filled and hidden, and the output path is
            // handed to the media scanner.
            case 1: {
                buttonText = stringDecrypt("", 21);
                s.progressBar.setProgress(100);
                s.progressBar.setVisibility(View.INVISIBLE);
                // Single downloads report a file path and groups a directory path; the casts
                // assume no other entity type reaches this state.
                String path = isSimpleDownload(entity) ? ((DownloadEntity) entity).getFilePath() : ((DownloadGroupEntity) entity).getDirPath();
                // Once the scan completes, the callback broadcasts an intent that carries the
                // resulting uri.
                MediaScannerConnection.scanFile((Activity) context, new String[]{path}, null, (path2, uri) -> {
                    Intent intent = new Intent(stringDecrypt("", 21));
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                });
                break;
            }
        }
        long len = entity.getFileSize();
        long current = entity.getCurrentProgress();
        // Multiplying before dividing keeps precision in long arithmetic. For example, 512 of 2048
        // bytes gives 51200 / 2048 = 25 percent, and a zero file size yields 0 instead of dividing
        // by zero.
        int value = len == 0 ? 0 : (int) (current * 100 / len);
        s.button.setText(buttonText);
        s.progressBar.setProgress(value);
        try {
            // The entity string either matches one of two labels, which show a bundled drawable
            // tinted white on a primary-coloured card with 14dp padding, or is itself loaded by
            // Glide as the icon source. A null string throws here and is caught below.
            if (entity.getStr().equals(stringDecrypt("", 21))) {
                    s.imageview1.setPadding(CardStyler.dp(context,14), CardStyler.dp(context,14), CardStyler.dp(context,14), CardStyler.dp(context,14));
                    s.iconCard.setCardBackgroundColor(ThemeColors.resolveColor(context, R.attr.colorPrimary, R.color.primary_color));
                    s.imageview1.setImageTintList(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(context, R.color.white)));
                    Glide.with(context).load(R.drawable.task_icon_one).into(s.imageview1);
            } else if (entity.getStr().equals(stringDecrypt("", 21))) {
                    s.imageview1.setPadding(CardStyler.dp(context,14), CardStyler.dp(context,14), CardStyler.dp(context,14), CardStyler.dp(context,14));
                    s.iconCard.setCardBackgroundColor(ThemeColors.resolveColor(context, R.attr.colorPrimary, R.color.primary_color));
                    s.imageview1.setImageTintList(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(context, R.color.white)));
                    Glide.with(context).load(R.drawable.task_icon_two).into(s.imageview1);
            } else {
                // Padding, card colour and tint are all reset for the loaded-image case, because a
                // recycled row may still carry the tinted-icon styling.
                s.imageview1.setPadding(CardStyler.dp(context,0), CardStyler.dp(context,0), CardStyler.dp(context,0), CardStyler.dp(context,0));
                s.iconCard.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
                s.imageview1.setImageTintList(null);
                Glide.with(context).load(entity.getStr()).into(s.imageview1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new listener is built on each bind, so a click always acts on the entity last bound to
        // this row.
        ButtonClickListener listener = new ButtonClickListener(entity);
        s.button.setOnClickListener(listener);
        // Single files show their file name and groups show their alias.
        String name2 = isSimpleDownload(entity) ? ((DownloadEntity) entity).getFileName() : ((DownloadGroupEntity) entity).getAlias();
        s.name.setText(name2);
        // The completion timestamp is formatted into the speed view, which is shown only in the
        // branch below.
        Date dt = new Date(entity.getCompleteTime());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(stringDecrypt("", 21));
        String dateString = simpleDateFormat.format(dt);
        s.speed.setText(dateString);
        // When the button label matches one specific label, the total size is shown with the time
        // line; otherwise the row shows current and total size joined by a separator, and the time
        // line is hidden.
        if (buttonText.equals(stringDecrypt("", 21))) {
            s.fileSize.setText(CommonUtil.formatFileSize(entity.getFileSize()));
            s.speed.setVisibility(View.VISIBLE);
        } else {
            s.fileSize.setText(covertCurrentSize(current) + stringDecrypt("", 21) + CommonUtil.formatFileSize(len));
            s.speed.setVisibility(View.INVISIBLE);
        }

        // The long press is reported as not consumed, since the handler returns false.
        s.cardview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                        .setPositiveButton(stringDecrypt("", 21), null)
                        .setNegativeButton(stringDecrypt("", 21), null).create();
                dialog.setTitle(stringDecrypt("", 21));
                dialog.setMessage(stringDecrypt("", 21));
                // Button listeners are attached in the show callback, because the dialog's buttons
                // exist only after it is shown.
                dialog.setOnShowListener(dialogInterface -> onDialogShown(DownAdapter.this, dialog, entity, dialogInterface));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
                return false;
            }
        });
    }

    // Button listeners are set once shown so that a click runs the removal before the dialog closes
    public  static void onDialogShown(DownAdapter mainAfter, AlertDialog dialog, AbsEntity entity, DialogInterface dialog2) {
        // Button -1 is the positive button: it removes the row, refreshes the whole list and
        // cancels the task with false.
        dialog.getButton(-1).setOnClickListener(v -> onDeleteClicked(mainAfter, dialog, entity, v));
        // Button -2 is the negative button: it does the same removal but cancels with true. This
        // is the only difference between the two paths.
        dialog.getButton(-2).setOnClickListener(view -> {
            dialog.dismiss();
            mainAfter.data.remove(entity);
            mainAfter.notifyDataSetChanged();
            mainAfter.cancel((entity), true);
        });
    }
    /**
     * The order is dismiss, drop the entity from the adapter list, redraw everything, then tell
     * the download library to cancel.
     */
    public  static void onDeleteClicked(DownAdapter mainAfter, AlertDialog dialog, AbsEntity entity, View v) {
        dialog.dismiss();
        mainAfter.data.remove(entity);
        mainAfter.notifyDataSetChanged();
        mainAfter.cancel((entity), false);
    }
    /**
     * Routes the cancel to the target type that matches the task type. Types 1 and 7 use HTTP, 2
     * group, 3 FTP file and 4 FTP directory; other types do nothing, and the flag is passed
     * through unchanged.
     */
    private void cancel(AbsEntity entity, boolean type) {
        int flag = Constants.FLAG;
        // An id of -1 means the task was never registered with the library, so there is nothing to
        // cancel.
        if (entity != null && entity.getId() != -1) {
            switch (entity.getTaskType()) {
                case 1: {
                    HttpNormalTarget target
                            = Aria.download(context).load(entity.getId())
                            .ignoreCheckPermissions();
                    target.cancel(type);
                    break;
                }
                case 4: {
                    FtpDirNormalTarget target
                            = Aria.download(context).loadFtpDir(entity.getId())
                            .ignoreCheckPermissions();
                    target.cancel(type);
                    break;
                }
                case 3: {
                    Aria.download(context).loadFtp(entity.getId()).ignoreCheckPermissions().cancel(type);
                    break;
                }
                case 2: {
                    GroupNormalTarget target = Aria.download(context).loadGroup(entity.getId())
                            .ignoreCheckPermissions();
                    target.cancel(type);
                    break;
                }
                case 7: {
                    HttpNormalTarget target
                            = Aria.download(context).load(entity.getId())
                            .ignoreCheckPermissions();
                    target.cancel(type);
                    break;
                }
                default:
                    break;
            }
        }
    }

    private boolean isSimpleDownload(AbsEntity entity) {
        return entity instanceof DownloadEntity;
    }


    /**
     * Stops a running task through its type-specific target. An FTP directory task (type 4) and
     * unknown types fall through with no call, and entities with id -1 are skipped as in `cancel`.
     */
    private  void stop(AbsEntity entity) {
        int flag = Constants.FLAG;
        if (entity != null && entity.getId() != -1) {
            switch (entity.getTaskType()) {
                case 7:
                case 1: {
                    HttpNormalTarget target
                            = Aria.download(context).load(entity.getId())
                            .ignoreCheckPermissions();
                    target.stop();
                    break;
                }
                case 4:
                    break;
                case 3: {
                    FtpNormalTarget target
                            = Aria.download(context).loadFtp(entity.getId())
                            .ignoreCheckPermissions();
                    target.stop();
                    break;
                }
                case 2: {
                    GroupNormalTarget target = Aria.download(context).loadGroup(entity.getId())
                            .ignoreCheckPermissions();
                    target.stop();
                    break;
                }
                default:
                    break;
            }
        }
    }
  
   /**
    * Resumes an existing task by id, with true passed to each target. Unlike `stop` and `cancel`,
    * there is no null or -1 id guard, so callers must pass a registered task.
    */
   private  void resume(AbsEntity entity) {
        switch (entity.getTaskType()) {
            case 7:
            case 1: {
                HttpNormalTarget target
                        = Aria.download(context).load(entity.getId())
                        .ignoreCheckPermissions();
                target.resume(true);
                break;
            }
            case 4: {
                FtpDirNormalTarget target
                        = Aria.download(context).loadFtpDir(entity.getId())
                        .ignoreCheckPermissions();
                target.resume(true);
                break;
            }
            case 3: {
                FtpNormalTarget target
                        = Aria.download(context).loadFtp(entity.getId())
                        .ignoreCheckPermissions();
                target.resume(true);
                break;
            }
            case 2: {
                GroupNormalTarget target = Aria.download(context).loadGroup(entity.getId())
                        .ignoreCheckPermissions();
                target.resume(true);
                break;
            }
            default:
                break;
        }
    }
   /**
    * Creates a new task from the entity's key rather than its id, which suits entities that never
    * got an id. FTP directory and unknown types return before `create` is reached.
    */
   private  void start(AbsEntity entity) {
        AbsBuilderTarget target;
        switch (entity.getTaskType()) {
            case 7:
            case 1:
                target = Aria.download(context).load(entity.getKey())
                        .ignoreCheckPermissions();
                break;
            case 4:
                return;
            case 3:
                target = Aria.download(context).loadFtp(entity.getKey())
                        .ignoreCheckPermissions();
                break;
            // Groups are rebuilt from their URL list, so the cast assumes every type-2 entity is a
            // `DownloadGroupEntity`.
            case 2:
                DownloadGroupEntity g = (DownloadGroupEntity) entity;
                target = Aria.download(context).loadGroup(g.getUrls())
                        .ignoreCheckPermissions();
                break;
            default:
                return;
        }
        // Only reached after a switch branch has assigned the target, because every other path
        // returns first.
        target.create();
    }

    /**
     * Holds the entity bound at bind time and picks the button action from that entity's state
     * when the click happens.
     */
    public final class ButtonClickListener implements View.OnClickListener {
        public final  AbsEntity entity ;

        @Override // android.view.View.OnClickListener
        public final  void onClick(View v) {
            int state = this.entity.getState();
            switch (state) {
                // State 4 is the only state whose click stops the task.
                case 4:
                    DownAdapter.this.stop(this.entity);
                    return;
                // These states start or resume depending on the id: a negative id goes to `start`,
                // which creates the task from its key, and anything else goes to `resume`.
                case -1:
                case 0:
                case 3:
                case 2:
                case 5:
                case 6:
                    // tasks that were never created have no id yet
                    if (this.entity.getId() < 0) {
                        DownAdapter.this.start(this.entity);
                        return;
                    } else {
                        DownAdapter.this.resume(this.entity);
                        return;
                    }
                // A finished task's file or directory is opened in another app, with its MIME type
                // derived from the path.
                case 1:
                    String fileName = isSimpleDownload(this.entity) ? ((DownloadEntity) this.entity).getFilePath() : ((DownloadGroupEntity) this.entity).getDirPath();
                    Context context2 = DownAdapter.this.context;
                    try {
                        File file = new File(fileName);
                        // On API 24 and above, the uri comes from `FileProvider` with an authority
                        // built from the package name plus a suffix; older versions use a plain
                        // file uri.
                        Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context2, context2.getPackageName() + CardStyler.getString(""), file) : Uri.fromFile(file);
                        // The read grant is also set on the intent just below. Any failure, such
                        // as a path outside the provider's configured roots, is caught and
                        // printed.
                        context2.grantUriPermission(context2.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Intent intent = new Intent(CardStyler.getString(""));
                        intent.addCategory(CardStyler.getString(""));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, MimeTypes.getMimeType(fileName));
                        context2.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                default:
                    return;
            }
        }

        public ButtonClickListener(AbsEntity entity) {
            this.entity = entity;
        }
    }



    /**
     * Scans the keys linearly for an exact match and returns -1 when none matches. A null key
     * would throw on `equals` in this loop.
     */
    private  synchronized int indexItem(String key) {
        for (String id : mPositions.keySet()) {
            if (id.equals(key)) return mPositions.get(id);
        }
        return -1;
    }

    /**
     * Every row uses the same binding, so one view type is enough.
     */
    @Override
    public int getItemViewType(int position, AbsEntity bean) {
        return 0;
    }

    @Override
    public void onBindView(ViewBinding holder, AbsEntity bean, int position, int viewType, ArrayList<AbsEntity> datas) {
        handleProgress(holder, bean);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemDownBinding.class;
    }

    /**
     * The list must really be an `ArrayList`, because the cast to the base class constructor fails
     * otherwise. The position map is filled in list order.
     */
    public DownAdapter(List<AbsEntity> entities) {
        super((ArrayList<AbsEntity>) entities);
        mPositions = new ConcurrentHashMap<>();
        int i = 0;
        for (AbsEntity entity : entities) {
            mPositions.put(getKey(entity), i);
            i++;
        }
    }

    /**
     * Swaps in a newer snapshot for one row, found through the entity's own `getKey()`. Unknown
     * keys and stale indices past the list end are ignored.
     */
    public synchronized void setProgress(AbsEntity data) {
        // The entity is passed as the payload, so the row can be redrawn as a partial update.
        int position = indexItem(data.getKey());
        if (position == -1 || position >= this.data.size()) return;
        this.data.set(position, data);
        notifyItemChanged(position, data);
    }
    /**
     * Synchronized like `setProgress`, so the list and the position map are not rebuilt while
     * another update reads them.
     */
    @SuppressLint({"NotifyDataSetChanged"})
    public synchronized void updateState(final AbsEntity data) {
        // a removed task leaves the list and the position index is rebuilt
        if (data.getState() == 7) {
            this.data.remove(data);
            mPositions.clear();
            int i = 0;
            for (AbsEntity entity : this.data) {
                mPositions.put(getKey(entity), i);
                i++;
            }
            notifyDataSetChanged();
        } else {
            // Non-removal updates go through the adapter's `getKey` mapping, URL or group hash,
            // and then replace and redraw that one row.
            int position = indexItem(getKey(data));
            if (position == -1 || position >= this.data.size()) return;
            this.data.set((position), data);
            notifyItemChanged(position);
        }
    }

    /**
     * Turns pairs of characters into bytes by their positions in a lookup string, then unchains
     * them. The first byte is XORed with a constant, and each later byte is XORed with the
     * previous plain byte and a key-derived byte. Any exception gives an empty string.
     */
    public static String stringDecrypt(String inputs, int key) {
        try {
            // An odd-length input drops its last character.
            byte[] bytes = new byte[inputs.length() / 2];
            char[] charArray = inputs.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                int x = "".indexOf(charArray[i * 2]) << 4;
                int y = "".indexOf(charArray[i * 2 + 1]);
                bytes[i] = (byte) (x | y);
            }
            // The per-call key is XORed with a fixed constant, so callers passing the same key
            // share one mask.
            byte k=(byte) (key ^ 0x5a);
            bytes[0] = (byte) (bytes[0] ^ 0x30);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ k);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
