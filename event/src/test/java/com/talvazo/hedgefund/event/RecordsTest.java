/*
 * Exercises the event records: RecordActivity built from several datum kinds, then sorted, printed
 * and sent through JSON and back; PairActivity and PairFactory weighting two records by ratios;
 * RecordNosql stamped with the clock when built; and StatActivity parsing its sector and window
 * from text. The record() helper fixes PRICE, LIVE and IB so that only name, value and time vary.
 */
package com.talvazo.hedgefund.event;

import static org.junit.jupiter.api.Assertions.*;

import com.talvazo.hedgefund.discrete.ColumnName;
import com.talvazo.hedgefund.discrete.DataTiming;
import com.talvazo.hedgefund.discrete.DataType;
import com.talvazo.hedgefund.discrete.InvDataSource;
import com.talvazo.hedgefund.discrete.TableName;
import com.talvazo.hedgefund.ibdiscrete.GenericType;
import com.talvazo.hedgefund.ibdiscrete.GreekType;
import com.talvazo.hedgefund.ibdiscrete.TickType;
import com.talvazo.hedgefund.integration.SectorName;
import com.talvazo.hedgefund.util.Piping;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

public class RecordsTest {

	private static RecordActivity record(String name, double value, long time) {
		return new RecordActivity(value, time, name, DataType.PRICE, DataTiming.LIVE, InvDataSource.IB);
	}

	@Test
	public void buildsSortsPrintsAndRoundTripsRecords() {
		List<RecordActivity> records = new ArrayList<RecordActivity>();
		records.add(record("A", 1, 100L));
		// The datum type may be a String or one of several enums, and the value may be a String
		// ("6.5"); getDatumType gives the enum name or the text as given.
		records.add(new RecordActivity(2d, 300L, "A", "PRICE", DataTiming.LIVE, InvDataSource.IB));
		records.add(new RecordActivity(3d, 200L, "A", ColumnName.CLOSE, DataTiming.LIVE, InvDataSource.IB));
		records.add(new RecordActivity(4d, 50L, "A", GreekType.DELTA, DataTiming.LIVE, InvDataSource.IB));
		records.add(new RecordActivity(5d, 250L, "A", GenericType.IMPLIED_VOLATILITY, DataTiming.LIVE, InvDataSource.IB));
		records.add(new RecordActivity("6.5", 150L, "A", TickType.LAST, DataTiming.LIVE, InvDataSource.IB));
		Collections.sort(records);
		List<String> order = new ArrayList<String>();
		for (RecordActivity r : records)
			order.add(r.getStoredValue() + " " + r.getDatumType());
		// The values 2, 5, 3, 6.5, 1, 4 follow the times 300, 250, 200, 150, 100, 50, so sorting
		// is newest first, whatever the value or datum type; stored values print as doubles, so 1
		// reads "1.0".
		assertEquals(List.of("2.0 PRICE", "5.0 IMPLIED_VOLATILITY", "3.0 CLOSE", "6.5 LAST", "1.0 PRICE", "4.0 DELTA"), order);

		RecordActivity record = records.get(0);
		// A double space follows "->RECORD", and the time prints in Pacific time: 300 ms after the
		// epoch is 1969-12-31 16:00:00 at UTC-8.
		assertEquals("->RECORD  -storedValue 2.0 -timeInMsec 300 -timePSTPST 1969-12-31 16:00:00 -serieName A "
				+ "-datumType PRICE -dataTiming LIVE -source IB ", record.toString());
		// A record rebuilt from Piping's JSON must print the same as the original.
		RecordActivity back = RecordActivity.deserialize(Piping.serialize(record));
		assertEquals(record.toString(), back.toString());
		// The response key is the series name and the data timing joined by "~".
		assertEquals("A~LIVE", LookupResponse.getKey(back));
	}

	@Test
	public void pairsTwoRecordsByTwoRatios() {
		RecordActivity a = record("A", 10, 100L), b = record("B", 4, 200L);
		// With a = 10, b = 4 and ratios (1, -2), the pair value is 1*10 - 2*4 = 2.0, the name
		// joins both with "-", and the time 100 is a's.
		PairActivity pair = new PairActivity(a, b, List.of(1, -2), SectorName.SNP);
		assertEquals("2.0", pair.getStoredValue());
		assertEquals("A-B", pair.getSerieName());
		assertEquals(100L, pair.getTimeInMsec());
		// The pair's string is the record string followed by " -sectorName SNP".
		assertTrue(pair.toString().endsWith("-source IB  -sectorName SNP"));

		// Swapped inputs: 1*4 - 2*10 = -16.0, name "B-A", and time 200 from the first argument, so
		// the time comes from argument order and not from the earlier stamp.
		RecordActivity fromFactory = PairFactory.get(b, a, List.of(1, -2), 60L);
		assertEquals("-16.0", fromFactory.getStoredValue());
		assertEquals("B-A", fromFactory.getSerieName());
		assertEquals(200L, fromFactory.getTimeInMsec());
		assertEquals("PRICE", fromFactory.getDatumType());
	}

	@Test
	public void storesItemsAsJson() {
		long before = System.currentTimeMillis();
		RecordNosql item = new RecordNosql("SPY-STOCK-BID~2016-07-15~HISTORIC", "210.5", TableName.ACTIVITY);
		// The stamp is taken from the clock at construction, so only a lower bound can be checked.
		assertTrue(item.getTimeInMsec() >= before);
		RecordNosql back = RecordNosql.deserialize(item.toString());
		assertEquals(item.toString(), back.toString());
		assertEquals(TableName.ACTIVITY, back.getTableName());
	}

	@Test
	public void buildsStatisticsFromText() {
		// The sector text must match the enum name exactly ("snp" throws
		// IllegalArgumentException), and the window text must parse as a whole number ("5m" throws
		// NumberFormatException); "300" is stored as the number 300.
		StatActivity stat = new StatActivity("SPY", "SNP", "300", 1d, 2d, 3, 4d, 5d, 6d, 7d, true);
		assertEquals(SectorName.SNP, stat.getSectorName());
		assertEquals("{\"serieName\":\"SPY\",\"sectorName\":\"SNP\",\"windowSec\":300,\"lastValue\":1.0,\"valueSum\":2.0,"
				+ "\"count\":3,\"mean\":4.0,\"variance\":5.0,\"deviation\":6.0,\"zScoe\":7.0,\"topK\":true}", stat.toString());
		assertThrows(IllegalArgumentException.class, () -> new StatActivity("SPY", "snp", "300", 1d, 2d, 3, 4d, 5d, 6d, 7d, true));
		assertThrows(NumberFormatException.class, () -> new StatActivity("SPY", "SNP", "5m", 1d, 2d, 3, 4d, 5d, 6d, 7d, true));
	}
}
