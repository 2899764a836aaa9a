"""Copies each unpacked AAR's res into target/aar-res, rewritten so that aapt 1 takes it:
<id name="x"/> becomes <item type="id" name="x"/>, and attributes the API 29 framework lacks
(android:lStar ...) become local attrs under the same R field name (android_lStar)."""
import os, re, shutil, sys

T = sys.argv[1]
out_root = os.path.join(T, 'aar-res')
shutil.rmtree(out_root, ignore_errors=True)
os.makedirs(out_root)
MISSING = ['lStar', 'fontVariationSettings', 'ttcIndex']
dirs, pkgs = [], []

def too_new(folder):
    # resources for API levels past the API 29 framework that aapt links against
    v = re.search(r'-v(\d+)(-|$)', os.path.basename(folder))
    return bool(v) and int(v.group(1)) > 29

for name in sorted(os.listdir(os.path.join(T, 'aar'))):
    src = os.path.join(T, 'aar', name)
    manifest = os.path.join(src, 'AndroidManifest.xml')
    if not os.path.isfile(manifest):
        continue
    m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    res = os.path.join(src, 'res')
    if not m or not os.path.isdir(res) or not any(os.scandir(res)):
        continue
    pkgs.append(m.group(1))
    dst = os.path.join(out_root, name)
    macros = {}
    for root, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                for k, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding='utf-8').read()):
                    macros[k] = v
    ids = set()
    for root, _, files in os.walk(res):
        if too_new(root):
            continue
        for f in files:
            p = os.path.join(root, f)
            q = os.path.join(dst, os.path.relpath(p, src))
            os.makedirs(os.path.dirname(q), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(p, q)
                continue
            t = open(p, encoding='utf-8').read()
            ids.update(re.findall(r'@\+?id/([A-Za-z0-9_]+)', t))
            t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
            t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], t)
            t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
            t = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', t)
            t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', t)
            for a in MISSING:
                t = t.replace('<attr name="android:%s"/>' % a, '<attr name="android_%s" format="string"/>' % a)
                t = t.replace('<attr name="android:%s" />' % a, '<attr name="android_%s" format="string"/>' % a)
                t = re.sub(r'\s+android:%s="[^"]*"' % a, '', t)
                t = re.sub(r'<item name="android:%s">[^<]*</item>' % a, '', t)
            open(q, 'w', encoding='utf-8').write(t)
    os.makedirs(os.path.join(dst, 'res', 'values'), exist_ok=True)
    with open(os.path.join(dst, 'res', 'values', 'zz_ids.xml'), 'w') as o:
        o.write('<resources>\n%s</resources>\n' % ''.join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)))
    dirs.append(os.path.join(dst, 'res'))
open(os.path.join(out_root, 'dirs.txt'), 'w').write(''.join(d + '\n' for d in dirs))
open(os.path.join(out_root, 'packages.txt'), 'w').write(':'.join(sorted(set(pkgs))))
