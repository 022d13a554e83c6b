/*
 * Base class for the data store factories. Its constructor obtains the GalvaTroRestfulService for
 * the given Context and exposes it, along with its GalvatroService, as public fields for
 * subclasses.
 */
package com.galvatro.data.datastorefactory;

import android.content.Context;

import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.restapi.GalvatroService;

public class BaseDataStoreFactory {

  public GalvaTroRestfulService restfulService;
  public GalvatroService galvatroService;

  public BaseDataStoreFactory(Context context) {
      restfulService = GalvaTroRestfulService.getInstance(context);
      galvatroService = restfulService.getGalvatroService();
  }


}
