/*
 * Empty Dagger module that adds no bindings to PYPDetailV2Component.
 */
package com.galvatro.feature.pypDetailV2.di.module

import dagger.Module

@Module
class PYPDetailV2Module
