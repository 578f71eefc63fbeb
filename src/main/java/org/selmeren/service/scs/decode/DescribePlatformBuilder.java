package org.selmeren.service.scs.decode;

/**
 * Reads a DescribePlatform request, which has the same form as DescribeSensor: one TypeName
 * element per platform id asked for.
 */
public final class DescribePlatformBuilder extends DescribeSensorBuilder {
}
