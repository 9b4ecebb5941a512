/*
 * Checks the naming rules of CreatePref, the saved tile lists of DataPersist, and how a time tile
 * parses and rewrites its stored date. CreatePref builds one tile's preference keys from its type
 * name and slot number. It fills only the fields that type uses and leaves the rest null. A list
 * of these key sets is saved under one key and read back whole.
 */
package com.mobile.counterappmobile;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class RulesTest extends AppTest {

    @Test
    public void createPrefGivesEachTypeItsKeysAlsoForATypeNameReadBackFromAParcel() {
        CreatePref createPref = new CreatePref();

        // new String makes a distinct instance, so the type must be matched by content rather than
        // identity, as happens with a name read back from a Parcel.
        PreferenceString manual = createPref.CreatePreferenceString(new String("manual"), 3);
        // The slot is written after a 0: slot 3 gives _03 and slot 12 gives _012.
        assertEquals("counter_manual_03", manual.counter);
        assertEquals("add_value_manual_03", manual.subValue);
        assertNull(manual.autoSwitch);

        PreferenceString second = createPref.CreatePreferenceString(new String("second"), 12);
        assertEquals("counter_second_012", second.counter);
        assertEquals("sub_value_second_012", second.subValue);
        assertEquals("max_value_second_012", second.maxValue);
        assertEquals("sec_value_second_012", second.secValue);
        assertEquals("switch_second_012", second.autoSwitch);

        PreferenceString day = createPref.CreatePreferenceString(new String("day"), 2);
        assertEquals("add_value_day_02", day.subValue);
        assertEquals("max_value_day_02", day.maxValue);
        assertEquals("switch_day_02", day.autoSwitch);
        assertNull(day.secValue);

        PreferenceString time = createPref.CreatePreferenceString(new String("time"), 4);
        // A time tile keeps the unpadded time_Value form for its date, while its other keys use
        // the padded form.
        assertEquals("time_Value4", time.timeValue);
        assertEquals("add_value_time_04", time.subValue);
        assertEquals("switch_time_04", time.autoSwitch);
        assertNull(time.maxValue);
    }

    @Test
    public void savedListRoundTripsInOrderAndAMissingListIsNull() {
        CreatePref createPref = new CreatePref();
        List<PreferenceString> tiles = Arrays.asList(createPref.CreatePreferenceString("day", 2),
                createPref.CreatePreferenceString("day", 1));
        dp().SetSavedList(tiles, "tile_list_day");

        List<PreferenceString> read = dp().GetSavedList("tile_list_day");
        assertEquals(2, read.size());
        assertEquals("counter_day_02", read.get(0).counter);
        assertEquals("switch_day_01", read.get(1).autoSwitch);
        // A list that was never written reads back as null, not as an empty list.
        assertNull(dp().GetSavedList("tile_list_time"));
    }

    @Test
    public void timePickersStoreTheDateAndEachReplacesOnlyItsOwnField() {
        dp().SetString("time_Value1", "2024-03-05 07:08:09");
        RecyclerAdapter.MyViewHolder tile = tile(tab(start(), TIME), 0);
        // The stored date was zero-padded, but once the tile is bound it reads back without
        // padding, which shows the tile rewrote the value it parsed.
        assertEquals("2024-3-5 7:8:9", dp().GetString("time_Value1", ""));
        assertEquals(2024, tile.numberPickerYear.getValue());
        assertEquals(5, tile.numberPickerDay.getValue());

        // Each picker rewrites the whole string in padded form and changes only its own field: the
        // year becomes 2030 while the month, day and time stay as they were.
        pick(tile.numberPickerYear, 2030);
        assertEquals("2030-03-05 07:08:09", dp().GetString("time_Value1", ""));
        pick(tile.numberPickerHour, 23);
        assertEquals("2030-03-05 23:08:09", dp().GetString("time_Value1", ""));

        tile.expandView.performClick();
        // The collapsed summary shows the date in day/month/year order, then 1, then the time.
        assertEquals("05/03/2030 | 1 | 23:08:09", tile.collapseIncView.getText().toString());
    }
}
