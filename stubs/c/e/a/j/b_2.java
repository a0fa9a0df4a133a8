// Stand-in for StorageChooser's dialog (shrunk c.e.a.j.b_2), which no registry serves: a plain
// dialog listing the folders of one folder, with ".." to go up. Tapping a folder goes into it;
// "Select" hands the shown folder's absolute path to c.e.a.e_2.e and closes the dialog. It starts
// at the "path" argument (set by c.e.a.l.a_2.b) or else the config's b, when that is a folder,
// and otherwise at external storage.
package c.e.a.j;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import c.e.a.e_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class b_2 extends DialogFragment {
    /** The folder shown. */
    public File current;
    /** The folder names, ".." first when the folder has a parent. */
    public ListView list;
    public ArrayAdapter<String> names;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String start = getArguments() != null ? getArguments().getString("path") : e_2.d.b;
        current = start != null ? new File(start) : null;
        if (current == null || !current.isDirectory()) {
            current = Environment.getExternalStorageDirectory();
        }
        names = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list = new ListView(getActivity());
        list.setAdapter(names);
        list.setOnItemClickListener((parent, view, position, id) -> {
            String name = names.getItem(position);
            open(name.equals("..") ? current.getParentFile() : new File(current, name));
        });
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(current.getAbsolutePath())
                .setView(list)
                .setPositiveButton("Select", (d, which) -> {
                    String path = current.getAbsolutePath();
                    e_2.h = path;
                    e_2.e.a(path);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        open(current);
        return dialog;
    }

    /** Shows the folders inside folder. */
    public void open(File folder) {
        current = folder;
        List<String> folders = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    folders.add(file.getName());
                }
            }
        }
        Collections.sort(folders, String.CASE_INSENSITIVE_ORDER);
        if (folder.getParentFile() != null) {
            folders.add(0, "..");
        }
        names.clear();
        names.addAll(folders);
        if (getDialog() != null) {
            getDialog().setTitle(folder.getAbsolutePath());
        }
    }
}
