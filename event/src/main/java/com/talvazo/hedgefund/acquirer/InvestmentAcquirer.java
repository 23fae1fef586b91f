/*
 * Loads a table from contract ID to Investment once, in the constructor, by reading
 * investments.csv from this class's package on the classpath, and answers every later lookup from
 * that map.
 */
package com.talvazo.hedgefund.acquirer;

import com.talvazo.hedgefund.discrete.InvType;
import com.talvazo.hedgefund.investment.Investment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The investments by contract ID, read from investments.csv beside this class, one
 * "contractID,ticker,invType" per line.
 */
public class InvestmentAcquirer {

	/**
	 * Filled only by the constructor; a contract ID repeated in the file keeps the investment from
	 * its last line.
	 */
	private Map<Integer, Investment> investments = new HashMap<Integer, Investment>();

	public InvestmentAcquirer() {
		// Only IOException is caught here; a line with fewer than three fields, a non-integer ID
		// or an unknown type name throws out of the constructor.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				InvestmentAcquirer.class.getResourceAsStream("investments.csv"), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// A plain comma split with no quoting: e.g. "5,ABC,STOCK" gives ID 5, ticker ABC
				// and type STOCK.
				String[] parts = line.split(",");
				Investment investment = new Investment();
				investment.ticker = parts[1];
				// valueOf needs the exact enum name, so "stock" throws IllegalArgumentException.
				investment.invType = InvType.valueOf(parts[2]);
				investments.put(Integer.valueOf(parts[0]), investment);
			}
		} catch (IOException e) {
			// After a read error the map keeps the lines parsed before it.
			e.printStackTrace();
		}
	}

	/**
	 * An unknown contract ID gives null.
	 */
	public Investment get(Integer contractID) {
		return investments.get(contractID);
	}

}
