/*
 * Derives a stream name: service type, hyphen, deploy env, upper-cased, so ticker and dev give
 * TICKER-DEV.
 */
package com.talvazo.hedgefund.kinesis;

import com.talvazo.hedgefund.discrete.DeployEnv;
import com.talvazo.hedgefund.discrete.ServiceType;

public class LookupStream {
   
    public static String getKey(ServiceType serviceType, DeployEnv deployEnv) {
        String key = serviceType + "-" + deployEnv;
        return key.toUpperCase();
    }
	
}
