/*
 * Supplies this module's data-binding lookup. getDataBinder can produce no binding here, so both
 * overloads return null after an optional tag check. collectDependencies hands on the base
 * adapters mapper as the one further mapper.
 */
package co.solvaza.library;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * No entries are put in the shown code, so get returns SparseIntArray's default of 0 for every
   * id. The tag check fires only for a layout mapped to a positive value.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The list is sized for the single dependency it holds.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
          if(tagRequiredIds.get(layoutId) > 0){
              if(view.getTag() == null){throw new RuntimeException("view must have a tag");}
          }
          
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] view, int layoutId) {
          // Returning early for a null or empty array keeps the tag check from reading view[0],
          // which would throw.
          if(view == null || view.length == 0){return null;}
          if(tagRequiredIds.get(layoutId) > 0){
              if(view[0].getTag() == null){throw new RuntimeException("view must have a tag");}
          }
          
    return null;
  }
}
