/*
 * One class whose constructor picks `kind` and stores differently typed values in the shared
 * fields lock, buffer, host and count. Every method casts those fields for one particular role.
 * The kind-0 fields hold a locked ArrayDeque with a capacity, used by popLast and isEmpty. Kind 1
 * holds barcode column data, used by adjustIndicatorRowNumbers and toString. Kind 2 reports
 * permission results back to a fragment, kind 5 builds and handles a history-clearing pop-up, and
 * kind 6 only validates and stores its inputs. Calling a method meant for another kind fails on
 * the cast.
 */
package app.capture;

import app.bookmarks.HistoryDao;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.media3.common.util.k_2;

import barcode.Node;

import decoder.BoundingBox;
import decoder.IndicatorColumn;

import tasks.TaskRunner;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.widget.STPopButtonLayout;

import permissions.PermissionCallback;
import permissions.PermissionFragment;
import permissions.PermissionUtils;

import db.Database;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Formatter;
import java.util.List;

import geom.Range;

import app.sheet.BookmarkAdapterHolder;
import app.sheet.BookmarkFragment;
import app.sheet.ClearBlock;
import app.sheet.SaveBlock;
import app.sheet.SpinnerItemListener;

import app.ui.dialog.DialogLauncher;

import app.adapter.PopButtonCallback;

import account.user.UserSession;

import app.web.ViewUtils;

import app.click.DispatchClickListener;

import grid.Column;

import com.google.common.base.Preconditions;

import capture.CaptureSession;

// One class serving several roles; the constructor used sets `kind`, which decides what the shared fields hold.
public class PopupDelegate
   implements PermissionCallback, PopButtonCallback
{
   /**
    * Set once by the constructor. toString switches on it, and only kind 1 gets custom output.
    */
   public final int kind;
   /**
    * Holds a monitor object (kinds 0 and 3), a Column array (1), the denied list (2), an item list
    * (4), the fragment (5) or the name (6).
    */
   public final Object lock;
   public Object buffer;
   public Object host;
   public int count;

   /**
    * The column array gets columnCount + 2 slots, so the edge columns sit at index 0 and
    * columnCount + 1. For example, 3 data columns give an array of length 5 with edges at 0 and 4.
    */
   public PopupDelegate(Node metadata, BoundingBox box) {
      this.kind = 1;
      this.buffer = metadata;
      int columns = this.count = metadata.columnCount;
      this.host = box;
      // one extra column on each side for the row indicator columns
      this.lock = new Column[columns + 2];
   }

   /**
    * The plain Object lock guards the deque, and count is its capacity, which FrameQueue compares
    * against the deque size.
    */
   public PopupDelegate(int capacity, CaptureSession owner) {
      this.kind = 0;
      this.lock = new Object();
      this.count = capacity;
      this.buffer = new ArrayDeque<>(capacity);
      this.host = owner;
   }

   public PopupDelegate() {
      this.kind = 3;
      this.lock = new Object();
      this.buffer = null;
      this.host = null;
      this.count = 0;
   }

   /**
    * A null items list becomes the empty list. Otherwise lock holds an unmodifiable view of the
    * caller's list rather than a copy.
    */
   public PopupDelegate(int code, String name, int type, ArrayList items, byte[] data) {
      this.kind = 4;
      this.buffer = name;
      this.count = type;
      this.lock = items == null ? Collections.emptyList() : Collections.unmodifiableList(items);
      this.host = data;
   }

   public PopupDelegate(BookmarkFragment fragment, Ref.ObjectRef tab) {
      this.kind = 5;
      this.lock = fragment;
      this.host = tab;
   }

   /**
    * The request's fragment receives the results, buffer holds the requested permissions, and lock
    * holds those that were denied.
    */
   public PopupDelegate(k_2 request, ArrayList permissions, int requestCode, ArrayList denied) {
      this.kind = 2;
      this.host = request;
      this.buffer = permissions;
      this.count = requestCode;
      this.lock = denied;
   }

   /**
    * TextUtils.isEmpty is true for null as well as "", so a null action or name is rejected too.
    * An icon id of 0 is also rejected, each with IllegalArgumentException.
    */
   public PopupDelegate(String action, CharSequence name, int icon) {
      this.kind = 6;
      if (TextUtils.isEmpty(action)) {
         throw new IllegalArgumentException("You must specify an action to build a CustomAction");
      }
      if (TextUtils.isEmpty(name)) {
         throw new IllegalArgumentException("You must specify a name to build a CustomAction");
      }
      if (icon == 0) {
         throw new IllegalArgumentException("You must specify an icon resource id to build a CustomAction");
      }
      this.buffer = action;
      this.lock = name;
      this.count = icon;
   }

   @Override
   public void onGranted(ArrayList list, boolean allGranted) {
      if (allGranted) {
         k_2 request = (k_2) this.host;
         if (((PermissionFragment) request.f).isAdded()) {
            List permissions = (ArrayList) this.buffer;
            // every permission reported as granted
            int[] results = new int[permissions.size()];
            Arrays.fill(results, 0);
            String[] names = (String[]) permissions.toArray(new String[0]);
            int requestCode = this.count;
            ((PermissionFragment) request.f).onRequestPermissionsResult(requestCode, names, results);
         }
      }
   }

   /**
    * Recomputes each node's row number, lets the indicator drop invalid entries, and then walks
    * the slots between the box corners on this column's side. lastRow tracks the last accepted
    * row, rowHeight counts consecutive nodes on that row, and maxRowHeight keeps the largest count
    * seen. A node one row past lastRow is always accepted, and one on the same row lengthens
    * rowHeight. Larger jumps are checked and may null out the slot. lastRow starts at -1, so a
    * first node on row 0 counts as a step of 1.
    */
   public void adjustIndicatorRowNumbers(Column column) {
      if (column != null) {
         IndicatorColumn indicator = (IndicatorColumn) column;
         Node[] nodes = (Node[]) indicator.nodes;
         for (Node node : nodes) {
            if (node != null) {
               node.updateRow();
            }
         }
         Node metadata = (Node) this.buffer;
         indicator.removeInvalid(nodes, metadata);
         BoundingBox box = (BoundingBox) indicator.box;
         boolean isLeft = indicator.isLeft;
         Range top = isLeft ? box.topLeft : box.topRight;
         Range bottom = isLeft ? box.bottomLeft : box.bottomRight;
         int index = indicator.indexForRow((int) top.y);
         int end = indicator.indexForRow((int) bottom.y);
         int lastRow = -1;
         int maxRowHeight = 1;
         int rowHeight = 0;
         // end is exclusive, so the slot for the bottom corner's row is not visited.
         for (; index < end; index++) {
            Node node = nodes[index];
            if (node != null) {
               int row = node.rowNumber;
               int diff = row - lastRow;
               if (diff == 0) {
                  rowHeight++;
               } else {
                  // maxRowHeight is only refreshed here, from the rowHeight built up before it is
                  // reset to 1.
                  if (diff == 1) {
                     maxRowHeight = Math.max(maxRowHeight, rowHeight);
                     lastRow = node.rowNumber;
                  } else {
                     // A jump is rejected if the row goes backwards, reaches the metadata's row
                     // count, or exceeds the current slot index.
                     if (diff < 0 || row >= metadata.rowNumber || diff > index) {
                        nodes[index] = null;
                        continue;
                     }
                     // Tall rows widen the gap to scan. For example, with lastRow 2, maxRowHeight
                     // 4 and a node at index 10 on row 5, diff 3 becomes 6.
                     if (maxRowHeight > 2) {
                        diff *= maxRowHeight - 2;
                     }
                     int skip;
                     // A scaled gap that reaches the index would look before slot 0, so it is
                     // rejected outright. In the example, 6 < 10, so slots 9 down to 4 must all be
                     // empty.
                     if (diff >= index) {
                        skip = 1;
                     } else {
                        skip = 0;
                     }
                     // drop the entry if any of the preceding slots is already filled
                     for (int back = 1; back <= diff && skip == 0; back++) {
                        if (nodes[index - back] != null) {
                           skip = 1;
                        } else {
                           skip = 0;
                        }
                     }
                     if (skip != 0) {
                        nodes[index] = null;
                        continue;
                     }
                     lastRow = node.rowNumber;
                  }
                  rowHeight = 1;
               }
            }
         }
      }
   }

   /**
    * Removes the tail, which holds the oldest element. ArrayDeque.removeLast throws
    * NoSuchElementException when the deque is empty.
    */
   public Object popLast() {
      synchronized (lock) {
         return ((ArrayDeque) buffer).removeLast();
      }
   }

   /**
    * Maps count 2 to 2048, count 3 to 512, and any other value to 0.
    */
   public int getFlags() {
      int type = this.count;
      if (type != 2) {
         if (type != 3) {
            return 0;
         }
         return 512;
      }
      return 2048;
   }

   @Override
   public void onDenied(ArrayList list) {
      k_2 request = (k_2) this.host;
      if (!((PermissionFragment) request.f).isAdded()) {
         return;
      }
      List permissions = (ArrayList) this.buffer;
      int[] results = new int[permissions.size()];
      for (int i = 0; i < permissions.size(); i++) {
         String permission = (String) permissions.get(i);
         results[i] = PermissionUtils.containsPermission((ArrayList) lock, permission) ? -1 : 0;
      }
      String[] names = (String[]) permissions.toArray(new String[0]);
      int requestCode = this.count;
      ((PermissionFragment) request.f).onRequestPermissionsResult(requestCode, names, results);
   }

   public boolean isEmpty() {
      synchronized (lock) {
         return ((ArrayDeque) buffer).isEmpty();
      }
   }

   /**
    * Acts as a reference count. checkArgument throws IllegalArgumentException once count is
    * already 0. On reaching 0, it quits the HandlerThread in host if there is one, then clears
    * host and buffer.
    */
   public void release() {
      synchronized (lock) {
         Preconditions.checkArgument(this.count > 0);
         --this.count;

         if (this.count == 0) {
            HandlerThread thread = (HandlerThread) host;
            if (thread != null) {
               thread.quit();
               host = null;
               buffer = null;

            }
         }
      }
   }

   @Override
   public void onPrepare(STPopButtonLayout view) {
      Intrinsics.checkNotNullParameter(view, "view");
      final BookmarkFragment fragment = (BookmarkFragment) lock;

      // Spinner
      this.buffer = new Spinner(fragment.getContext());
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            ViewUtils.dp(152), -2);
      Spinner spinner = (Spinner) buffer;
      if (spinner == null) {
         Intrinsics.throwUninitializedPropertyAccessException("spinner");
         throw null;
      }

      spinner.setPopupBackgroundResource(R.drawable.bg_dropdown_list);

      spinner = (Spinner) buffer;
      if (spinner == null) {
         Intrinsics.throwUninitializedPropertyAccessException("spinner");
         throw null;
      }

      spinner.setDropDownWidth(ViewUtils.dp(128));

      spinner = (Spinner) buffer;
      if (spinner == null) {
         Intrinsics.throwUninitializedPropertyAccessException("spinner");
         throw null;
      }

      final int dp4 = 16;
      spinner.setPadding(ViewUtils.dp(dp4), ViewUtils.dp(4), ViewUtils.dp(dp4), ViewUtils.dp(4));

      spinner = (Spinner) buffer;
      if (spinner == null) {
         Intrinsics.throwUninitializedPropertyAccessException("spinner");
         throw null;
      }

      spinner.setLayoutParams(params);
      final ArrayAdapter adapter = ArrayAdapter.createFromResource(
              fragment.requireActivity(),
              R.array.sheet_bookmark_list,
              R.layout.spinner_item_text
      );
      Intrinsics.checkNotNullExpressionValue(adapter, "createFromResource(...)");
      spinner = (Spinner) buffer;
      if (spinner == null) {
         Intrinsics.throwUninitializedPropertyAccessException("spinner");
         throw null;
      }

      spinner.setAdapter(adapter);

      spinner = (Spinner) buffer;
      if (spinner == null) {
         Intrinsics.throwUninitializedPropertyAccessException("spinner");
         throw null;
      }

      spinner.setOnItemSelectedListener(new SpinnerItemListener(this));

      // Title
      final TextView titleView = new TextView(fragment.getContext());
      LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-2, -2);
      textParams.weight = 1.0F;
      textParams.leftMargin = ViewUtils.dp(dp4);

      titleView.setLayoutParams(textParams);
      titleView.setTextAppearance(fragment.getContext(), R.style.TextAppearance_App_TitleSmall);
      titleView.setText(fragment.getString(R.string.title_recent_sites));

      // Pop Button Container
      view.getLinearContent().setOrientation(0);
      view.getLinearContent().setBackgroundResource(R.drawable.bg_dropdown_list);
      view.getLinearContent().addView(titleView);
      ViewGroup linearContent = view.getLinearContent();
      spinner = (Spinner) buffer;
      if (spinner == null) {
         Intrinsics.throwUninitializedPropertyAccessException("spinner");
         throw null;
      }
      linearContent.addView(spinner);
      view.getLinearContent().setOnClickListener(new DispatchClickListener(27, this));
   }

   @Override
   public void onFirstAction(STPopButtonLayout view) {
      Intrinsics.checkNotNullParameter(view, "view");

      final int filterType = count;
      BookmarkAdapterHolder holder;
      final BookmarkFragment fragment = (BookmarkFragment) lock;

      if (filterType != 1) {

         if (filterType != 2) {

            if (filterType != 3) {

               if (filterType != 4) {
                  holder = fragment.viewModel;
                  if (holder == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                     throw null;
                  }

                  holder.clearRecentHours(1);
               } else {
                  Database db;
                  holder = fragment.viewModel;
                  if (holder == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                     throw null;
                  }

                  // Exceptions from the delete are printed and swallowed, so dismissal and the
                  // follow-up tasks still run.
                  try {
                     db = holder.database;
                     new HistoryDao(db);
                     db.execSQL("DELETE FROM histories WHERE user_id = ?", new Object[]{UserSession.current().userId});
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }

            } else {

               holder = fragment.viewModel;

               if (holder == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                  throw null;
               }

               holder.clearRecentDays(28);
            }
         } else {

            holder = fragment.viewModel;

            if (holder == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }

            holder.clearRecentDays(7);
         }
      } else {

         holder = fragment.viewModel;

         if (holder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
         }

         holder.clearRecentHours(24);
      }

      onDismiss();
      TaskRunner.launch(new ClearBlock(fragment, null));
      holder = fragment.viewModel;

      if (holder == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      }
      Date date = new Date();
      TaskRunner.launch(new SaveBlock(holder, date, null));

   }

   @Override
   public void onSecondAction(STPopButtonLayout view) {
      Intrinsics.checkNotNullParameter(view, "view");
      // NO-OP
   }

   @Override
   public void onDismiss() {
      final Object stack = ((Ref.ObjectRef) host).element;
      if (stack == null) {
         Intrinsics.throwUninitializedPropertyAccessException("popupStack");
         throw null;
      }
      ((DialogLauncher) stack).dismiss();
   }

   @Override
   public String toString() {
      switch (kind) {
         case 1: {
            Column[] columns = (Column[]) this.lock;
            Column first = columns[0];
            int columnCount = this.count;
            if (first == null) {
               first = columns[columnCount + 1];
            }
            try (Formatter formatter = new Formatter()) {
               for (int row = 0; row < ((Node[]) first.nodes).length; row++) {
                  formatter.format("CW %3d:", Integer.valueOf(row));
                  for (int col = 0; col < columnCount + 2; col++) {
                     Column column = columns[col];
                     if (column == null) {
                        formatter.format("    |   ");
                     } else {
                        Node node = ((Node[]) column.nodes)[row];
                        if (node == null) {
                           formatter.format("    |   ");
                        } else {
                           formatter.format(" %3d|%3d", Integer.valueOf(node.rowNumber), Integer.valueOf(node.value));
                        }
                     }
                  }
                  formatter.format("%n");
               }
               return formatter.toString();
            }
         }
         default:
            return super.toString();
      }
   }

}
