/*
 * Makes a repeating shader from a small bitmap tile. createTile sizes a bitmap from TILE_SIZE in
 * SP units and paints it with PatternFactory.drawPattern, and the BitmapShader repeats that tile
 * both ways. The stored handle is the cache key that PatternFactory compares.
 */
package fr.pcsoft.wdjava.ui.dessin.pattern;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.util.TypedValue;

import fr.pcsoft.wdjava.ui.dessin.graphics.DrawingSurface;
import fr.pcsoft.wdjava.ui.utils.DensityUtils;

public class PatternShader extends BitmapShader implements PatternHandle{
	private long handle=0;
	public PatternShader(long _handle, int _type, int _color) {
		super(createTile(_color,_type), Shader.TileMode.REPEAT , Shader.TileMode.REPEAT );
		handle=_handle;
	}
	@Override
	public long getHandle() {
		return handle;
	}
	/**
	 * Static because it runs inside the super call, before the instance exists.
	 */
	private static Bitmap createTile(int _color, int _type) {
		Bitmap _bitmap =Bitmap.createBitmap(DensityUtils.toPixels(PatternFactory.TILE_SIZE,TypedValue.COMPLEX_UNIT_SP), DensityUtils.toPixels(PatternFactory.TILE_SIZE,TypedValue.COMPLEX_UNIT_SP),Bitmap.Config.ARGB_4444);
		Canvas _canvas =new Canvas(_bitmap);
		DrawingSurface _surface=new DrawingSurface(_canvas,_bitmap);
		PatternFactory.drawPattern(_surface, _type,_color);
		return _bitmap;
	}
	@Override
	public void release() {

	}
}
