/*
 * Binds Editar's photosort field to the view with id photosort when ButterKnife.bind runs, and
 * sets the field back to null on unbind.
 */
package com.ixlanor.photo.editor;

import android.view.View;

import butterknife.ButterKnife;

import com.amitsid.dynamicaddimageview.PhotoSortrView;

public class Editar$$ViewBinder<T extends Editar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photosort, "field 'photosort'");
    target.photosort = finder.castView(view, R.id.photosort, "field 'photosort'");
  }

  @Override public void unbind(T target) {
    target.photosort = null;
  }
}
