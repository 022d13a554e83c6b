/*
 * Declares a Dagger module for smart search that contributes no bindings of its own.
 */
package com.galvatro.feature.smartSearch.di.modules;

import dagger.Module;

@Module
public class SmartSearchModule {
}
