/*
 * Binds each quote and contract-amendment adapter to rows that Gson builds from JSON, and checks
 * that their number columns show two decimals. list() turns a JSON array into a List of the given
 * PO type. row() builds the first row with no recycled view and no parent, and joins the chosen
 * TextViews' texts, each followed by "|". All tests share one plain Activity as the adapters'
 * context.
 */
package com.mimemex.stone2.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimemex.stone2.PO.ContractAmendDetailPO;
import com.mimemex.stone2.PO.QuoteChargePO;
import com.mimemex.stone2.PO.QuoteItemPO;
import com.mimemex.stone2.PO.QuoteRecipePO;
import com.mimemex.stone2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The quote and amendment lists' number columns, each adapter bound as its list binds it. */
@RunWith(RobolectricTestRunner.class)
public class AmountsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static <T> List<T> list(String json, Class<T> type) {
        // TypeToken.getParameterized builds List<type> at runtime, so Gson creates PO objects
        // rather than maps. Gson's lenient parsing accepts the unquoted names and single quotes
        // used here.
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    /** The texts of the given views in the adapter's first row. */
    private String row(BaseAdapter adapter, int... ids) {
        // Only row 0 is read, so each list below has its line of interest first.
        View row = adapter.getView(0, null, null);
        String texts = "";
        for (int id : ids) {
            texts += ((TextView) row.findViewById(id)).getText() + "|";
        }
        return texts;
    }

    @Test
    public void wholeOneDecimalAndLongValuesShowTwoDecimals() {
        // Worked example: '1710' gives "1710.00", '3.5' gives "3.50", and '0.1750' gives "0.17".
        // The third argument "2" is passed to QuoteItemAdapter as given.
        assertEquals("1710.00|3.50|0.17|", row(new QuoteItemAdapter(activity, list("[{partName:'客厅',laborValue:'1710',materialBValue:'3.5',"
                + "materialAValue:'0.1750'}]", QuoteItemPO.class), "2"), R.id.tv_laborValue, R.id.tv_materialBValue, R.id.tv_materialAValue));
        assertEquals("5.00|", row(new QuoteRecipeAdapter(activity, list("[{categoryName:'辅材',quantity:'5'}]", QuoteRecipePO.class)), R.id.tv_quantity));
        List<ContractAmendDetailPO> lines = list("[{partName:'客厅',quantity:'12.3',unit:'平方',laborvalue:'1710',materialavalue:'3.5',"
                + "materialbvalue:'0.1750'}]", ContractAmendDetailPO.class);
        // The unit column puts quantity and unit on two lines, so '12.3' and '平方' give
        // "12.30\n平方".
        assertEquals("12.30\n平方|1710.00|3.50|0.17|", row(new ContractAmendDetailAdapter(activity, lines),
                R.id.tv_unit, R.id.tv_laborvalue, R.id.tv_materialavalue, R.id.tv_materialbvalue));
        // ContractAmendItemRAdapter gets the same lines and formats the same way, for its two
        // columns.
        assertEquals("12.30\n平方|1710.00|", row(new ContractAmendItemRAdapter(activity, lines), R.id.tv_unit, R.id.tv_laborvalue));
        assertEquals("257.00|", row(new ContractAmendItemQAdapter(activity, list("[{chargeValue:'257'}]", QuoteChargePO.class)), R.id.tv_chargeValue));
    }

    @Test
    public void aRecycledAmendmentRowOfAnUnchangedLineIsWhite() {
        ContractAmendItemRAdapter adapter = new ContractAmendItemRAdapter(activity, list("[{amendType:'2',partName:'客厅',quantity:'1',laborvalue:'1'},"
                + "{amendType:'0',partName:'客厅',quantity:'1',laborvalue:'1'}]", ContractAmendDetailPO.class));
        // Row 0 is built fresh and then passed as convertView for row 1. Row 1 therefore reuses
        // the view of the amendType '2' line, and its layout_item background must still come out
        // white for amendType '0'.
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals(Color.WHITE, ((ColorDrawable) row.findViewById(R.id.layout_item).getBackground()).getColor());
    }
}
