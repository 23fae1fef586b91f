package com.talvazo.hedgefund.aws;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.DefaultAWSCredentialsProviderChain;

/**
 * AWS credentials from the SDK's default chain (environment, system properties, profile) and the
 * client configuration shared by the AWS clients.
 */
public class Credentials {

    public static AWSCredentialsProvider getCredentialsProvider() {
        return DefaultAWSCredentialsProviderChain.getInstance();
    }

    public static ClientConfiguration getClientConfig() {
        return new ClientConfiguration();
    }
}
